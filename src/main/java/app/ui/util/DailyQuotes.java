package app.ui.util;

import com.jalvorix.rainy.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Daily Quotes Loader.
 */
public class DailyQuotes {

    public ArrayList<HashMap<String, String>> quotes = new ArrayList<>();

    /**
     * Builds one entry per day from diffDays ago up to today, oldest first, giving 1 to 4 entries.
     */
    public DailyQuotes() {
        quotes.clear();

        try {

            JSONObject obj = new JSONObject(AndroidUtils.readRawResource(R.raw.daily_quotes));

            //Get current date
            Calendar cal = Calendar.getInstance();
            int dayOfYear = cal.get(Calendar.DAY_OF_YEAR);
            int year = cal.get(Calendar.YEAR);

            // Read the first run date, storing the current time on the first run.
            long appFirstRunTS = Prefs.getInstance().prefs.getLong("APP_FIRST_RUN_DATE_LONG", 0L);
            if (appFirstRunTS <= 0) {
                appFirstRunTS = cal.getTimeInMillis();

                Prefs settings = Prefs.getInstance();
                settings.edit();
                settings.editor.putLong("APP_FIRST_RUN_DATE_LONG", appFirstRunTS);
                settings.save();
            }
            cal.setTime(new Date(appFirstRunTS));
            int initDayOfYear = cal.get(Calendar.DAY_OF_YEAR);
            // The days of year are subtracted. A first run on day 360 and today on day 5 give
            // -355, which is then treated as 3.
            int diffDays = dayOfYear - initDayOfYear;
            int maxDaysBack = 3;

            if (diffDays > maxDaysBack) {
                diffDays = maxDaysBack;
            }

            if (diffDays < 0 || cal.get(Calendar.YEAR) < year) {
                // a negative difference, or a first run in an earlier year, falls back to the
                // maximum
                diffDays = maxDaysBack;
            }


            // dayOfYear - i can be 0 or negative in early January. For example, day 2 with i = 3
            // asks for key "-1", which falls through to the default quote.
            for (int i = diffDays; i >= 0; i--) {
                HashMap<String, String> quote = new HashMap<>();

                // Default quote in case the data for the day is missing.
                quote.put("text", "Rain has healing powers. It can wash your worries and cleanse your soul.");
                quote.put("author", "Unknown");
                quote.put("id", "");


                // Take the first complete quote of the day

                JSONArray quotesArray;
                int quoteDayOfYear;
                try {
                    JSONObject quotesByDay = obj.getJSONObject("quotes");
                    quoteDayOfYear = dayOfYear - i;
                    quotesArray = quotesByDay.getJSONObject(String.valueOf(quoteDayOfYear)).getJSONArray("entries");
                } catch (JSONException e) {
                    LogUtils.logError(LogUtils.callerLocation(), "Key is missing for day of year: " + ((dayOfYear - i)));
                    // The daily quote keeps the default content.
                    quotes.add(quote);
                    continue;
                }

                // The first entry that has text, author and id wins, and incomplete entries are
                // skipped. If no entry is complete, the default quote stays.
                for (int j = 0; j < quotesArray.length(); j++) {
                    JSONObject jQuote = quotesArray.getJSONObject(j);

                    String qText;
                    String qAuthor;
                    int qId;
                    try {
                        qText = jQuote.getString("text");
                        qAuthor = jQuote.getString("author");
                        qId = jQuote.getInt("id");
                    } catch (JSONException e) {
                        LogUtils.logError(LogUtils.callerLocation(), "Quote data missing for day of year: " + quoteDayOfYear);
                        continue;
                    }

                    quote.put("text", qText);
                    quote.put("author", qAuthor);
                    quote.put("id", String.valueOf(qId));

                    break;
                }
                quotes.add(quote);
            }


        } catch (final JSONException e) {
            // Any other JSON error stops the loading. quotes keeps the days already added, and it
            // stays empty if the resource itself fails to parse.
            LogUtils.logError(LogUtils.callerLocation(), "Json parsing error: " + e.getMessage());
        }

    }
}

/*
 * Parses the raw soundscapes JSON resource once, in the constructor, into three flat lists of
 * string maps: one map per soundscape, one per audio band and one per audio effect. Each band and
 * effect map carries the soundscape_id of its parent, which is its only link to that soundscape
 * because the lists are not nested. Every value is read with getString and stored as a string.
 * JSON errors are logged, not thrown, so after a failure the lists can be partly filled.
 */
package app.ui.util;

import com.jalvorix.rainy.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads soundscape data.
 */
public class SoundscapeLoader {

    public ArrayList<HashMap<String, String>> soundscapes = new ArrayList<>();
    public ArrayList<HashMap<String, String>> audioBands = new ArrayList<>();
    public ArrayList<HashMap<String, String>> audioEffects = new ArrayList<>();

    public SoundscapeLoader() {
        soundscapes.clear();
        audioBands.clear();
        audioEffects.clear();

        try {
            JSONArray soundscapeArray = new JSONObject(AndroidUtils.readRawResource(R.raw.soundscapes))
                    .getJSONArray("soundscapes");

            try {
                for (int i = 0; i < soundscapeArray.length(); i++) {
                    HashMap<String, String> soundscapeMap = new HashMap<>();
                    // Both arrays are read outside the inner try, so a soundscape without either
                    // array is caught by the middle handler, which also ends the loop.
                    JSONArray bandsArray = soundscapeArray.getJSONObject(i).getJSONArray("audio_bands_raw");
                    JSONArray effectsArray = soundscapeArray.getJSONObject(i).getJSONArray("audio_effects");

                    // Every key read here is required; the first missing one throws and moves
                    // control to the handler below.
                    try { // load soundscape info
                        String soundscapeId  = soundscapeArray.getJSONObject(i).getString("soundscape_id");
                        soundscapeMap.put("soundscape_id", soundscapeId);
                        soundscapeMap.put("rain_intensity", soundscapeArray.getJSONObject(i).getJSONObject("visual_effect").getString("rain_intensity"));
                        soundscapeMap.put("rain_size", soundscapeArray.getJSONObject(i).getJSONObject("visual_effect").getString("rain_size"));
                        soundscapeMap.put("presets_file_id", soundscapeArray.getJSONObject(i).getString("presets_file_id"));
                        soundscapeMap.put("effects_file_id", soundscapeArray.getJSONObject(i).getString("effects_file_id"));
                        soundscapeMap.put("title", soundscapeArray.getJSONObject(i).getString("title"));
                        soundscapeMap.put("back_image_id", soundscapeArray.getJSONObject(i).getString("back_image_id"));
                        soundscapeMap.put("tbl_image_id", soundscapeArray.getJSONObject(i).getString("tbl_image_id"));
                        soundscapeMap.put("overlay_image_id", soundscapeArray.getJSONObject(i).getString("overlay_image_id"));

                        // Bands and effects are appended straight to the shared lists as they are
                        // read, before the soundscape map itself is added.
                        for (int j = 0; j < bandsArray.length(); j++) {
                            HashMap<String, String> item = new HashMap<>();
                            item.put("soundscape_id", soundscapeId);
                            item.put("index", bandsArray.getJSONObject(j).getString("index"));
                            item.put("res_id", bandsArray.getJSONObject(j).getString("res_id"));
                            item.put("display_name", bandsArray.getJSONObject(j).getString("display_name"));

                            audioBands.add(item);
                        }

                        for (int j = 0; j < effectsArray.length(); j++) {
                            HashMap<String, String> item = new HashMap<>();
                            item.put("soundscape_id", soundscapeId);
                            item.put("index", effectsArray.getJSONObject(j).getString("index"));
                            item.put("display_name", effectsArray.getJSONObject(j).getString("display_name"));
                            item.put("res_ids", effectsArray.getJSONObject(j).getString("res_ids"));

                            audioEffects.add(item);
                        }



                    } catch (JSONException e) {
                        LogUtils.logError(LogUtils.callerLocation(), "Error parsing soundscapes: " + e.getMessage());
                        // The break ends loading: this soundscape and all later ones are left out
                        // of soundscapes, while band and effect maps added for it before the throw
                        // stay in their lists.
                        break;
                    }

                    // Reached only when every field, band and effect of this soundscape parsed, so
                    // soundscapes holds complete entries only.
                    soundscapes.add(soundscapeMap);
                }
            } catch (JSONException e) {
                LogUtils.logError(LogUtils.callerLocation(), "JSON parsing error: " + e.getMessage());
            }
        } catch (JSONException e) {
            // Catches a resource that is not a JSON object or has no "soundscapes" array; all
            // three lists then stay empty.
            LogUtils.logError(LogUtils.callerLocation(), "JSON parsing error: " + e.getMessage());
        }
    }

}

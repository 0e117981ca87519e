/*
 * Carries the timer sheet, typed as Object, for a picker selection listener and adds no methods
 * here.
 */
package selection;

import com.jalvorix.rainy.general.PickerLayoutManager;

/**
 * Picker selection listener that holds the timer sheet whose picker settled.
 */
public class SheetSelectionListener implements PickerLayoutManager.SelectionListener {

    public final Object sheet;

    public SheetSelectionListener(Object sheet) {
        this.sheet = sheet;
    }
}

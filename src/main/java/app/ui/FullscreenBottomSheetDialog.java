/*
 * A Material bottom sheet dialog whose window turns fullscreen, with no layout limits, once it is
 * created.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class FullscreenBottomSheetDialog extends BottomSheetDialog {

    public FullscreenBottomSheetDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing the same bits as both value and mask turns both flags on and leaves every other
        // window flag unchanged.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}

/*
 * Shows a full-screen bottom sheet with one upgrade button. A click reports to the listener if one
 * is set, then calls V() whether or not a listener was present.
 */
package com.jalvorix.rainy;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import app.ui.FullscreenBottomSheetDialog;

import app.ui.util.AndroidUtils;

public class PurchaseSheet extends BottomSheetDialogFragment {
    /**
     * Optional; it must be set before the user clicks, or the click only runs V().
     */
    public UpgradeListener listener;

    public interface UpgradeListener {
        void onUpgrade();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new FullscreenBottomSheetDialog(h());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.purchase_sheet, container, false);
        AndroidUtils.addBottomPadding(h(), layout);
        MaterialButton btnUpgrade = layout.findViewById(R.id.btnUpgrade);
        btnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener skips the callback instead of throwing.
                if (listener != null) {
                    listener.onUpgrade();
                    // We dismiss the bottom sheet immediately when button clicked
                }
                V();
            }
        });
        return layout;
    }
}

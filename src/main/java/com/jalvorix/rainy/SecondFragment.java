/*
 * Inflates fragment_second without attaching it to the container, then in J sets a click handler
 * on button_second.
 */
package com.jalvorix.rainy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SecondFragment extends Fragment {

    @Override
    public View A(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_second, container, false);
    }

    @Override
    public void J(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.button_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On each click, passes the action id action_SecondFragment_to_FirstFragment to j
                // on the object that h1.e_2.V returns for this fragment.
                h1.e_2.V(SecondFragment.this)
                        .j(R.id.action_SecondFragment_to_FirstFragment);
            }
        });
    }
}

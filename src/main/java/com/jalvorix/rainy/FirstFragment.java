/*
 * Inflates the fragment_first layout. A tap on button_first passes this fragment to e_2.V and
 * calls j on the result with the id R.id.action_FirstFragment_to_SecondFragment.
 */
package com.jalvorix.rainy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import h1.e_2;

public class FirstFragment extends Fragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_first, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The listener is attached here because the view returned by onCreateView exists only from
        // this callback on.
        view.findViewById(R.id.button_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e_2.V(FirstFragment.this)
                        .j(R.id.action_FirstFragment_to_SecondFragment);
            }
        });
    }
}

/*
 * Framework fragment whose only behaviour is inflating the fragmentbos layout into its container,
 * without attaching it, which is left to the fragment manager.
 */
package com.dalmeren.cagdascankal.asemobile.fragmentler;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmeren.cagdascankal.asemobile.R;

public class NotificationMessageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragmentbos, container,false);
        return view;
    }
}

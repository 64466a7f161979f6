/*
 * Fragment whose onCreateView inflates the sms_fragment layout into the given container without
 * attaching it, which leaves attachment to the fragment manager.
 */
package com.dalmeren.cagdascankal.asemobile.fragmentler;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.util.Tools;

public class SmsGonderFragment   extends Fragment {
    Tools tools;
  Button Mesajgonder;
    EditText edittel;
    EditText Mesaji;
    TextView tttel;
    LinearLayout linearsms;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1905;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.sms_fragment, container, false);

        return view;
    }


}

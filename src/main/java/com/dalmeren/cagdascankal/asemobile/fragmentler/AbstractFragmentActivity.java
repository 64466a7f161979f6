/*
 * Base activity that shows the fragmentbos layout and, on first creation, puts the fragment from
 * the subclass's createFragment into the bosfragment container.
 */
package com.dalmeren.cagdascankal.asemobile.fragmentler;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.dalmeren.cagdascankal.asemobile.R;

public abstract class AbstractFragmentActivity extends FragmentActivity {

@Override
protected void onCreate(Bundle savedInstanceState) {
   super.onCreate(savedInstanceState);
   setContentView(R.layout.fragmentbos);

   FragmentManager fm=getSupportFragmentManager();
   Fragment fragment=fm.findFragmentById(R.id.bosfragment);
   // A fragment found here was restored by the manager after recreation, so the add is skipped.
   if(fragment==null)
   {
          createFragment();
       fragment=createFragment();
       fm.beginTransaction().add(R.id.bosfragment, fragment).commit();

   }
}
    abstract Fragment createFragment();
}

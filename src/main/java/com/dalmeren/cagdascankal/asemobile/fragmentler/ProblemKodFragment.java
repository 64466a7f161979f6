/*
 * Lets the user set or clear a problem code on the stored PodClass record of one task. Once the
 * activity exists, it sets up the action bar and finds its controls through the host activity. It
 * then loads the UserTask and PodClass stored under the krg_sno argument and fills the spinner
 * with codes picked by the tip argument. Confirming writes the pod back and asks the
 * DetaylarSayfasi host to refresh its labels, while cancelling only removes the fragment.
 */
package com.dalmeren.cagdascankal.asemobile.fragmentler;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Toast;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.activityler.DetaylarSayfasi;
import com.dalmeren.cagdascankal.asemobile.database.ProblemKodRepostory;
import com.dalmeren.cagdascankal.asemobile.database.model.ProblemKodTb;
import com.dalmeren.cagdascankal.asemobile.util.Tools;
import com.dalmeren.cagdascankal.asemobile.webservis.model.PodClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;

import java.util.List;

public class ProblemKodFragment extends Fragment {

    Button btnproblemonay1, btnproblemiptal1;
    Spinner prblemlerspin;
    CheckBox chcponay;
   ActionBar actionBar;
 Tools tools;
    UserTask tsk;
    PodClass pod;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.problemkod_fragment,container,false);
       return v;
    }

    /**
     * Needs the controls already looked up, because a task whose krg_durum is not 30 gets its
     * confirm button, checkbox and spinner disabled. The int krg_sno argument becomes the string
     * key both reads use.
     */
    void datalarigetir()
    {
        tools=new Tools(getActivity());
      String krgSnoText=  String.valueOf(getArguments().getInt("krg_sno"));
        tsk=tools.gorevibellektenoku(krgSnoText);
        pod=tools.podbellektenoku(krgSnoText);
        if(tsk.getKrg_durum()!=30)
        {
            btnproblemonay1.setEnabled(false);
            chcponay.setEnabled(false);
            prblemlerspin.setEnabled(false);
        }

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {

        super.onActivityCreated(savedInstanceState);
        // The host must be an AppCompatActivity that has a support action bar.
        actionBar=((AppCompatActivity)getActivity()).getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("Report Problem");
        actionBar.setIcon(R.drawable.logotitle);

        // Views are searched in the activity's hierarchy, which already holds this fragment's
        // inflated view by onActivityCreated.
        prblemlerspin=(Spinner)getActivity().findViewById(R.id.comboproblem);
        chcponay=(CheckBox)getActivity().findViewById(R.id.chcproblemonay);
        btnproblemonay1=(Button)getActivity().findViewById(R.id.btnproblemonay);
        btnproblemiptal1=(Button)getActivity().findViewById(R.id.btnproblemiptal);
        // Must come after the lookups above, since it disables those controls.
        datalarigetir();
        String tip= getArguments().getString("tip");
        ProblemKodRepostory rep=new ProblemKodRepostory(getActivity());
        List<ProblemKodTb> Problemkod;
        // A tip containing COL anywhere, e.g. XCOL, asks the repository with false, and any other
        // tip asks with true.
        if(tip.contains("COL"))
        {
            Problemkod=rep.ProblemleriGetirTipeGore(false);
        }
        else
        {
            Problemkod=rep.ProblemleriGetirTipeGore(true);
        }

        // Each ProblemKodTb row is shown through its toString.
        ArrayAdapter<ProblemKodTb> adapter=new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_dropdown_item,Problemkod);
        prblemlerspin.setAdapter(adapter);
        btnproblemonay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onayla();
            }
        });
        btnproblemiptal1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentkapat();
            }
        });
    }

    /**
     * Removes itself through the activity's framework fragment manager, which matches the
     * android.app.Fragment base class.
     */
    void fragmentkapat()
    {
        getActivity().getFragmentManager().beginTransaction().remove(this).commit();
    }
    /**
     * Checked box: stores the selected code, marks the pod as having a problem, saves it,
     * refreshes the host and closes. Unchecked: clears the code and flag, still saves and
     * refreshes, but stays open and asks for the checkbox.
     */
    private void onayla()
    {

        if(chcponay.isChecked())
        {
            ProblemKodTb kod=(ProblemKodTb) prblemlerspin.getSelectedItem();
            pod.setSorunKodu(kod.getKod());
            pod.setSorunlu(true);
            tools.podbellegeyaz(pod);
            ((DetaylarSayfasi) getActivity()).GorevleriLabelebas();
            fragmentkapat();
        }
        else {
            pod.setSorunlu(false);
            pod.setSorunKodu("");
            tools.podbellegeyaz(pod);
            ((DetaylarSayfasi) getActivity()).GorevleriLabelebas();
            Toast.makeText(getActivity(),"please confirm the problem code (CheckBox Select)",Toast.LENGTH_SHORT).show();
        }
    }

}

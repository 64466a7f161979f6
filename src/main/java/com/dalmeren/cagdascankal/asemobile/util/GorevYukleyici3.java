/*
 * Loads the session user's tasks from the web service in the background, replaces the locally
 * stored SMS company data, and then fills six category buttons on the calling Activity with task
 * counts. onPreExecute shows a blocking dialog, and doInBackground fills the gorevler field and
 * Message. onPostExecute hides the dialog, warns when Message lacks "Ok", then calls
 * butonlariayarla, which stores each task locally, sets the counts and wires the click handlers
 * through actionlari. Each button opens CustomListActivity with a type code in the "tip" extra.
 */
package com.dalmeren.cagdascankal.asemobile.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.activityler.CustomListActivity;
import com.dalmeren.cagdascankal.asemobile.webservis.WebServisConnection;
import com.dalmeren.cagdascankal.asemobile.webservis.model.Sms_Company;
import com.dalmeren.cagdascankal.asemobile.webservis.model.TaskInfoClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;

import java.util.List;

public class GorevYukleyici3 extends AsyncTask<UserClass,Void,List<UserTask>>
{
    Context context;
    private ProgressDialog progressDialog;
    private TaskInfoClass gorevler;
    String Message;
    Button btntahsilat,btndagitim,btntoplama,btnfatura,btndiger,btntumgorevler;
    Tools tools;
    /**
     * cnt must be an Activity whose layout holds all six button ids, because it is cast to
     * Activity for findViewById and the buttons are kept for onPostExecute to update.
     */
    public GorevYukleyici3(Context cnt)
    {
        if(context==null)
        {
            context=cnt;
        }
        btntahsilat = (Button)((Activity)cnt).findViewById(R.id.tahsilatbtn);
        btndagitim = (Button)((Activity)cnt).findViewById(R.id.dagitimtbtn);
        btntoplama= (Button)((Activity)cnt).findViewById(R.id.toplamabtn);
        btnfatura = (Button)((Activity)cnt).findViewById(R.id.faturabtn);
        btndiger = (Button)((Activity)cnt).findViewById(R.id.digerbtn);
        btntumgorevler = (Button)((Activity)cnt).findViewById(R.id.btnaltask);
        tools = new Tools(context);
    }


    @Override
    protected List<UserTask> doInBackground(UserClass... userClasses)
    {
        WebServisConnection con = new WebServisConnection(context);
        // Tasks are requested for the session user held by Tools, and the result stays in gorevler
        // so butonlariayarla can read its list later.
        gorevler = con.Tasks(tools.SessionKullanici());



        List<Sms_Company> Sms_Liste = con.smsdatacek(tools.SessionKullanici().getPostCompanyCode());
        // The stored SMS data is cleared before the new list for the user's company code is
        // written, so old entries do not remain beside the new ones.
        tools.smsbellektemizle();
        tools.smsmesajibellegeyaz(Sms_Liste);

        Message = gorevler.getvOk();
        return gorevler.ListeHali;
    }
    /**
     * Counts tasks per type and, within each type, those whose status is not 100, writing every
     * task to local storage after clearing it. Types are matched by substring in the order COL,
     * DVY, INV, MNY, so a type holding two codes lands in the first match, and anything else
     * counts as other. Example: COL/100, COL/5 and XYZ/5 give "PICKUP\n2/1", "OTHER\n1/1" and "ALL
     * TASK\n3/2".
     */
    void butonlariayarla(List<UserTask> userTasks)
    {
        int tumgorevler=userTasks.size();
        int tahsilat=0,pickup=0,delivery=0,invoice=0,other=0,bitentahsilat=0,bitenpickup=0,bitendelivery=0,biteninvoice=0,bitenother=0;
        tools.gorevleriTemizle();
        for (int i=0;i<tumgorevler;i++)
        {
            // The loop bound comes from userTasks but items are read from gorevler.ListeHali; both
            // are the same list because doInBackground returned it.
            UserTask gorevi = gorevler.ListeHali.get(i);
            tools.gorevibellegeyaz(gorevi);
            if(gorevi.getKrg_tip().contains("COL"))
            {
                if(gorevi.getKrg_durum()!=100)
                {
                    bitenpickup++;
                }
                pickup++;
            }
            else if(gorevi.getKrg_tip().contains("DVY"))
            {
                if(gorevi.getKrg_durum()!=100)
                {
                    bitendelivery++;
                }
                delivery++;
            }
            else if(gorevi.getKrg_tip().contains("INV"))
            {
                if(gorevi.getKrg_durum()!=100)
                {
                    biteninvoice++;
                }
                invoice++;
            }
            else if(gorevi.getKrg_tip().contains("MNY"))
            {
                if(gorevi.getKrg_durum()!=100)
                {
                    bitentahsilat++;
                }
                tahsilat++;
            }
            else
            {
                other++;
                if(gorevi.getKrg_durum()!=100)
                {
                    bitenother++;
                }
            }
        }
        int toplambiten=bitendelivery+biteninvoice+bitenother+bitenpickup+bitentahsilat;
        btntumgorevler.setText("ALL TASK"+"\n"+tumgorevler+"/"+toplambiten);


        btntahsilat.setText("PAYMENT"+"\n"+tahsilat+"/"+bitentahsilat);
        btndagitim.setText("DELIVERY"+"\n"+delivery+"/"+bitendelivery);
        btntoplama.setText("PICKUP"+"\n"+pickup+"/"+bitenpickup);
        btnfatura.setText("INVOICE"+"\n"+invoice+"/"+biteninvoice);
        btndiger.setText("OTHER"+"\n"+other+"/"+bitenother);
        actionlari(userTasks);
    }
    private  void actionlari(List<UserTask> gorevler)
    {
        // One Intent is shared by all six listeners, and each click overwrites "tip" before
        // starting CustomListActivity, so the extra always carries the code of the button just
        // pressed.
        final Intent sayfadegistir = new Intent(context,CustomListActivity.class);
        btntumgorevler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sayfadegistir.putExtra("tip","ALL");
                context.startActivity(sayfadegistir);
            }
        });
        btntahsilat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sayfadegistir.putExtra("tip","MNY");
                context.startActivity(sayfadegistir);
            }
        });
        btndagitim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sayfadegistir.putExtra("tip","DVY");
                context.startActivity(sayfadegistir);
            }
        });
        btntoplama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sayfadegistir.putExtra("tip","COL");
                context.startActivity(sayfadegistir);
            }
        });
        btnfatura.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sayfadegistir.putExtra("tip","INV");
                context.startActivity(sayfadegistir);
            }
        });
        btndiger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sayfadegistir.putExtra("tip","OTH");
                context.startActivity(sayfadegistir);
            }
        });
    }

    @Override
    protected void onPreExecute()
    {
        progressDialog= new ProgressDialog(context);
        progressDialog.setTitle("Loading Task");
        progressDialog.setMessage("Please wait......");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(List<UserTask> userTasks)
    {
        progressDialog.dismiss();
        // The buttons are still filled after a warning, so the message and whatever list came back
        // are both shown.
        if(!Message.contains("Ok"))
        {
            tools.croutongetir(Message,"Warning");
        }
        butonlariayarla(userTasks);
    }
}

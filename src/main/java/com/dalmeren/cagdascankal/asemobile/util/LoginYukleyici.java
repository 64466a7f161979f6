/*
 * Checks the entered credentials against the web service in the background. On success it saves
 * the login details to the "kullanici" preferences, starts a token refresh task and opens
 * AnasayfaActivity, and on failure it shows a warning. The context must be MainActivity, since
 * onPostExecute casts it to read the remember checkbox and the selected firma.
 */
package com.dalmeren.cagdascankal.asemobile.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.CheckBox;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.activityler.AnasayfaActivity;
import com.dalmeren.cagdascankal.asemobile.activityler.MainActivity;
import com.dalmeren.cagdascankal.asemobile.webservis.WebServisConnection;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserClass;

public class LoginYukleyici extends AsyncTask<UserClass, Void, UserClass>
{
    Context context;
    ProgressDialog progressDialog;
    Tools tools;

    public LoginYukleyici(Context cnt)
    {
        if(context==null)
        {
            context=cnt;
            tools=new Tools(cnt);
        }
    }

    @Override
    protected UserClass doInBackground(UserClass... userClasses)
    {
        WebServisConnection con = new WebServisConnection(context);
        // Only the first argument is sent, so execute must be given at least one UserClass.
        return con.Login(userClasses[0]);
    }

    @Override
    protected void onPreExecute()
    {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Login Control");
        progressDialog.setMessage("Please wait......");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(UserClass userClass)
    {
        progressDialog.dismiss();
        boolean girisbasarili = userClass.getUserOk();
        if(girisbasarili)
        {
            Intent girisyap = new Intent(context, AnasayfaActivity.class);
            MainActivity act = (MainActivity) context;
            CheckBox ch =(CheckBox)act.findViewById(R.id.cgchatirla);

            SharedPreferences pref=context.getSharedPreferences("kullanici",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=pref.edit();

            editor.putString("KullaniciAdi",userClass.getPostUserKod());
            editor.putString("Parola",userClass.getPostPassword());
            editor.putString("companycode",userClass.getPostCompanyCode());
            editor.putString("latitude",userClass.getLatitude());
            editor.putString("longtitude",userClass.getLongtitude());
            editor.putBoolean("hatirla",ch.isChecked());
            editor.putInt("Firma",act.firma.getId());
            editor.putString("FireBaseToken",tools.FirebaseEkleTokenOku());

            // commit writes synchronously, so the stored values are in place before
            // AnasayfaActivity is started below.
            editor.commit();

            // The token refresh runs as its own AsyncTask and is not awaited, so the next activity
            // starts straight away.
            TokenRefreshYukleyici yukle = new TokenRefreshYukleyici(context);
            yukle.execute(userClass) ;
            context.startActivity(girisyap);
        }
        else
        {
            // Errors mentioning "Server" are replaced with a general retry message and the method
            // returns early, while any other error text is shown as received.
            if(userClass.getHata().contains("Server"))
            {
                tools.croutongetir("there was a temporary problem, please try again later","Warning");
                return;
            }
            tools.croutongetir(userClass.getHata(),"Warning");
        }
    }
}

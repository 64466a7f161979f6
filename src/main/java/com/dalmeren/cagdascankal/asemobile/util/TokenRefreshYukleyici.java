/*
 * Sends the session user's Firebase token and user code to the web service on a background thread.
 * The reply is not used, because onPostExecute is not overridden. The six constants are passed as
 * fixed arguments with the token.
 */
package com.dalmeren.cagdascankal.asemobile.util;

import android.content.Context;
import android.os.AsyncTask;

import com.dalmeren.cagdascankal.asemobile.webservis.WebServisConnection;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserClass;

/**
 * Sends the user's Firebase token to the token service in the background, with no dialog.
 */
public class TokenRefreshYukleyici extends AsyncTask<UserClass, Void, String>
{
    public static final int KAYNAK_ID = 1;
    public static final int DIL = 1;
    public static final int FIRMA_ID = 1;
    public static final int TARAYICI_ID = 1;
    public static final int CIHAZ_ID = 1;
    public static final int PROJE_ID = 1;

    Context context;

    public TokenRefreshYukleyici(Context cnt)
    {
        if(context==null)
        {
            context=cnt;
        }
    }

    @Override
    protected String doInBackground(UserClass... userClasses)
    {
        // Only the first user passed to execute is read.
        UserClass user = userClasses[0];
        WebServisConnection con = new WebServisConnection(context);
        return con.TokenGonder(user.getFireBaseToken(), KAYNAK_ID, DIL, FIRMA_ID, user.getPostUserKod(),
                TARAYICI_ID, CIHAZ_ID, PROJE_ID);
    }
}

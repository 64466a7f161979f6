/*
 * Sends one location to the web service on a background thread and reports nothing back: any
 * exception from the send is caught and dropped, the result is always null, and the pre and post
 * hooks do nothing.
 */
package com.dalmeren.cagdascankal.asemobile.util;

import android.content.Context;
import android.os.AsyncTask;

import com.dalmeren.cagdascankal.asemobile.webservis.WebServisConnection;
import com.dalmeren.cagdascankal.asemobile.webservis.model.LokasyonClass;

public class LokasyonGondericiYukleyiciSQL extends AsyncTask<LokasyonClass,Void,LokasyonClass>
{
    Context context;

    public LokasyonGondericiYukleyiciSQL(Context cnt)
    {
        if(context==null)
        {
            context=cnt;
        }
    }
    @Override
    protected LokasyonClass doInBackground(LokasyonClass... lokasyonClasses)
    {
        // Only the first location passed to execute is sent.
        LokasyonClass lokasyon = lokasyonClasses[0];
        try
        {
            WebServisConnection con = new WebServisConnection(context);
            con.LokasyonGonderCanliAse(lokasyon);
        }
        catch (Exception e){    }
        return null;
    }

    @Override
    protected void onPreExecute()
    {

    }

    @Override
    protected void onPostExecute(LokasyonClass lokasyon)
    {

    }
}

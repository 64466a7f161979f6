/*
 * Login screen: the user picks a company from a spinner filled by StaticSinifYukleyici, enters a
 * user name and password, and taps btngiris to hand a UserClass to LoginYukleyici. onCreate starts
 * UpdateYukleyici, styles the action bar and relaxes the StrictMode thread policy. It then binds
 * the views (ObjeYukleyici), attaches the listeners (Actionlari), restores remembered credentials
 * (SessionOku) and asks for any missing permissions. The chosen company is held in the public
 * field firma, which the spinner listener sets. giris reads firma together with the installed
 * version, a Firebase token from Tools and the last coordinates saved in the "lokasyon"
 * preferences.
 */
package com.dalmeren.cagdascankal.asemobile.activityler;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.statiksiniflarim.FirmaTb;
import com.dalmeren.cagdascankal.asemobile.statiksiniflarim.StaticSinifYukleyici;
import com.dalmeren.cagdascankal.asemobile.util.ArkaplanServisiReceived;
import com.dalmeren.cagdascankal.asemobile.util.LoginYukleyici;
import com.dalmeren.cagdascankal.asemobile.util.Tools;
import com.dalmeren.cagdascankal.asemobile.util.UpdateYukleyici;
import com.dalmeren.cagdascankal.asemobile.webservis.WebServisConnection;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserClass;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    Button btngiris;
    EditText kullanici, parola;
    Spinner combosube;
    Tools tools;
    LocationManager manager;
    LocationListener listener;
    CheckBox hatirlacheck;
    /**
     * Set only by the spinner's selection listener; giris calls firma.getValue(), so login needs
     * the spinner to have reported a selection first.
     */
    public FirmaTb firma;
    ActionBar actionBar;
    /**
     * Request code sent with the batch permission request in checkAndRequestPermissions. Later
     * checks such as izinsorgula see the user's answers by calling checkSelfPermission again.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1905;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tools is still null on entry, so this creates it before any method below shows a crouton
        // through it.
        if (tools == null)
            tools = new Tools(this);
        UpdateYukleyici yukleyici = new UpdateYukleyici(this);
        yukleyici.execute();

        ColorDrawable dra = new ColorDrawable(Color.parseColor("#262EBF"));
        actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(dra);

        actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("ASE MOBİLE");
        actionBar.setIcon(R.drawable.logotitle);

        // This call replaces the #262EBF background set above, so the bar ends up #F01407 like the
        // other screens.
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F01407")));

        setContentView(R.layout.activity_main);
        // permitAll switches off StrictMode's thread checks for the main thread, so network access
        // made on it is not rejected with NetworkOnMainThreadException.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Order matters here. ObjeYukleyici binds the views that Actionlari attaches listeners to
        // and that SessionOku fills in, so it must run first.
        ObjeYukleyici();
        Actionlari();
        SessionOku();
        checkAndRequestPermissions();

    }

    /**
     * Schedules a broadcast to ArkaplanServisiReceived every 600000 ms (10 minutes) of elapsed
     * real time, starting now and waking the device. With FLAG_NO_CREATE, getBroadcast returns an
     * existing matching PendingIntent or null, so the repeating alarm is registered only when none
     * is pending yet and repeated calls add no second schedule. Errors are reported in a toast.
     */
    void arkaplanservisinicagir() {
        try {
            Intent alarm = new Intent(this, ArkaplanServisiReceived.class);
            boolean alarmcalistir = (PendingIntent.getBroadcast(this, 0, alarm, PendingIntent.FLAG_NO_CREATE) != null);
            if (alarmcalistir == false) {
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarm, 0);
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 600000, pendingIntent);
            }
        } catch (Exception ex) {
            Toast.makeText(this, "AnasayfaAct BackGround Service Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The listener keeps nothing, so a location update changes no state.
     */
    void lokasyoncagir() {
        manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {
            }

            @Override
            public void onProviderEnabled(String s) {
            }

            @Override
            public void onProviderDisabled(String s) {
            }
        };
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            checkAndRequestPermissions();
        } else {
            // A minimum time of 0 and a minimum distance of 0 ask the network provider for every
            // update it produces; the listener field keeps the registered listener.
            manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, listener);
        }
    }

    /**
     * Checks each permission one by one and collects those not granted, then asks for all of them
     * in one system request. Returns true only when nothing was missing. False means a request has
     * just been issued and the user's answer is not known yet. Every caller in this class ignores
     * the returned value.
     */
    private boolean checkAndRequestPermissions() {
        int permissionINTERNET = ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET);
        int permissionACCESS_NETWORK_STATE = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE);
        int permissionACCESS_FINE_LOCATION = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionACCESS_VIBRATE = ContextCompat.checkSelfPermission(this, Manifest.permission.VIBRATE);
        int permissionCAMERA = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int permissionACCESS_LOCATION_EXTRA_COMMANDS = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        int permissionACCESS_COARSE_LOCATION = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionWRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionACCESS_WIFI_STATE = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_WIFI_STATE);
        int permissionCHANGE_WIFI_STATE = ContextCompat.checkSelfPermission(this, Manifest.permission.CHANGE_WIFI_STATE);
        int permissionREAD_PHONE_STATE = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int permissionRECEIVE_BOOT_COMPLETED = ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_BOOT_COMPLETED);
        int permissionBLUETOOTH_ADMIN = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN);
        int permissionBLUETOOTH = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH);
        int PermisionVibrate = ContextCompat.checkSelfPermission(this, Manifest.permission.VIBRATE);
        int arama = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (PermisionVibrate != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.VIBRATE);
        }
        if (arama != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
        }
        if (permissionINTERNET != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.INTERNET);
        }
        if (permissionACCESS_NETWORK_STATE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_NETWORK_STATE);
        }
        if (permissionACCESS_FINE_LOCATION != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (permissionCAMERA != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (permissionACCESS_VIBRATE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.VIBRATE);
        }
        if (permissionACCESS_COARSE_LOCATION != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (permissionINTERNET != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.INTERNET);
        }
        if (permissionACCESS_LOCATION_EXTRA_COMMANDS != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        }
        if (permissionWRITE_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissionACCESS_WIFI_STATE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_WIFI_STATE);
        }
        if (permissionCHANGE_WIFI_STATE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CHANGE_WIFI_STATE);
        }
        if (permissionREAD_PHONE_STATE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (permissionRECEIVE_BOOT_COMPLETED != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECEIVE_BOOT_COMPLETED);
        }
        if (permissionBLUETOOTH_ADMIN != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.BLUETOOTH_ADMIN);
        }
        if (permissionBLUETOOTH != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.BLUETOOTH);
        }
        // When the list is empty no request is made and the method reports success.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Returns true only when CALL_PHONE, INTERNET and both fine and coarse location are all
     * granted. Otherwise it issues the permission request and returns false, and giris then shows
     * its "Please Location Service Open" toast instead of logging in.
     */
    boolean izinsorgula() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            return true;
        checkAndRequestPermissions();
        return false;
    }

    /**
     * The spinner lists StaticSinifYukleyici's firmalistesi through an ArrayAdapter, which shows
     * each FirmaTb by its toString. Tapping the logo image shows the app version.
     */
    private void ObjeYukleyici() {
        StaticSinifYukleyici sinif = new StaticSinifYukleyici();
        combosube = (Spinner) findViewById(R.id.cmbsube);
        ArrayAdapter<FirmaTb> adapter = new ArrayAdapter<FirmaTb>(this, android.R.layout.simple_spinner_dropdown_item, sinif.firmalistesi);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        combosube.setAdapter(adapter);
        kullanici = (EditText) findViewById(R.id.txtkullanici);
        parola = (EditText) findViewById(R.id.txtparola);
        hatirlacheck = (CheckBox) findViewById(R.id.cgchatirla);
        btngiris = (Button) findViewById(R.id.btngiris);

        ImageView logotik = (ImageView) findViewById(R.id.imageView3);
        logotik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                versionoku();
            }
        });

    }

    /**
     * Reads versionName from the package manager and shows it in an "Ok" crouton; any failure is
     * caught and shows nothing.
     */
    void versionoku() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = "Ase Mobile Version: " + pInfo.versionName;
            tools.croutongetir(versionName, "Ok");

        } catch (Exception ex) {

        }
    }

    private void Actionlari() {
        try {
            combosube.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    // Spinner also reports its initial selection, so firma normally holds the
                    // first or restored company even if the user never opens the list.
                    firma = (FirmaTb) parent.getSelectedItem();
                }

                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        } catch (Exception ex) {
        }
        btngiris.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user name is checked before the password, so only the first empty field gets
                // the error and the focus. giris runs only when both fields are filled.
                if (TextUtils.isEmpty(kullanici.getText())) {
                    kullanici.setError("Please User Name write");
                    kullanici.requestFocus();
                } else if (TextUtils.isEmpty(parola.getText())) {
                    parola.setError("Please Password write");
                    parola.requestFocus();
                } else {
                    giris();
                }
            }
        });
    }

    /**
     * Starts FindCwbDataActivity directly, without any of the login steps.
     */
    void test() {
        Intent ints = new Intent(this, FindCwbDataActivity.class);
        startActivity(ints);
    }

    /**
     * Builds the login request only when Tools reports a connection and izinsorgula passes. With
     * no connection the method returns without any message from this code. Exceptions, including
     * one from a null firma, end in a "LoginException" toast.
     */
    void giris() {
        try {
            //Internet Varmı
            Tools t = new Tools(this);
            if (t.InternetKontrol()) {
                //GPS Kontrolü
                if (izinsorgula()) {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    String Versionum = pInfo.versionName;
                    WebServisConnection baglan = new WebServisConnection(this);
                    String firmam = firma.getValue();
                    String kullaniciadim = kullanici.getText().toString();
                    String parolam = parola.getText().toString();

                    UserClass kul = new UserClass();
                    kul.setPostUserKod(kullaniciadim);
                    kul.setPostPassword(parolam);
                    kul.setPostCompanyCode(firmam);
                    kul.setPostVersion(Versionum);
                    // The token comes from Tools and is sent with the credentials in the same
                    // UserClass.
                    kul.setFireBaseToken(tools.FirebaseEkleTokenOku());

                    SharedPreferences pre = getApplicationContext().getSharedPreferences("lokasyon", MODE_PRIVATE);
                    String latt = "0";
                    String longt = "0";
                    // Only the presence of "latitude" decides the branch. Both coordinates default
                    // to "0". For example, a stored latitude with no "longtitude" entry sends that
                    // latitude with longtitude "0".
                    if (pre.contains("latitude")) {
                        latt = pre.getString("latitude", "0");
                        longt = pre.getString("longtitude", "0");
                        kul.setLatitude(latt);
                        kul.setLongtitude(longt);
                    } else {
                        kul.setLatitude(latt);
                        kul.setLongtitude(longt);
                    }
                    // The filled UserClass is handed to LoginYukleyici, which is given this
                    // activity as well.
                    LoginYukleyici yuk = new LoginYukleyici(this);
                    yuk.execute(kul);
                } else {
                    Toast.makeText(this, "Please Location Service Open", Toast.LENGTH_SHORT).show();
                    checkAndRequestPermissions();
                }

            }

        } catch (Exception Ex) {
            Toast.makeText(this, "LoginException: " + Ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Restores fields from the "kullanici" preferences only when "hatirla" exists and is true. In
     * that case it fills in the user name, the password, the checkbox and the spinner position. In
     * every other case the text fields are cleared and the checkbox is unchecked, while the
     * spinner keeps its first item.
     */
    void SessionOku() {
        try {

            SharedPreferences pre = getApplicationContext().getSharedPreferences("kullanici", MODE_PRIVATE);
            if (pre.contains("hatirla") == true) {
                boolean hatirla = pre.getBoolean("hatirla", false);
                if (hatirla) {
                    kullanici.setText(pre.getString("KullaniciAdi", ""));
                    parola.setText(pre.getString("Parola", ""));
                    hatirlacheck.setChecked(pre.getBoolean("hatirla", false));
                    // "Firma" is stored as a position in firmalistesi (default 0), so it restores
                    // the right company only while that list keeps the same order.
                    combosube.setSelection(pre.getInt("Firma", 0));
                } else {
                    kullanici.setText("");
                    parola.setText("");
                    hatirlacheck.setChecked(false);
                }

            } else {
                kullanici.setText("");
                parola.setText("");
                hatirlacheck.setChecked(false);
            }


        } catch (Exception ex) {
        }

    }

}

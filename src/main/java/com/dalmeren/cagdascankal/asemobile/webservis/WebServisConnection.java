/*
 * Wraps a set of SOAP web-service calls for a courier mobile app on top of ksoap2. Each public
 * method builds a SoapObject request, puts it in a SOAP 1.1 envelope with dotNet set, posts it
 * with HttpTransportSE, and copies the reply into the app's model classes or a plain string.
 * Namespaces, method names and endpoints mostly come from the Context's string resources, while
 * SanalPos uses the class constants. Every call goes through the shared Tools helper, which gates
 * on InternetKontrol and also supplies the Firebase token, the stored sync id and the IP address.
 * Tasks calls SetSyncEnd itself once it has parsed a task download. Most methods swallow errors
 * and return an empty or partly filled result, or the exception message.
 */
package com.dalmeren.cagdascankal.asemobile.webservis;

import android.content.Context;

import com.dalmeren.cagdascankal.asemobile.R;
import com.dalmeren.cagdascankal.asemobile.util.PodKapamaYukleyici;
import com.dalmeren.cagdascankal.asemobile.util.Tools;
import com.dalmeren.cagdascankal.asemobile.webservis.model.FirebaseNotificationMesages;
import com.dalmeren.cagdascankal.asemobile.webservis.model.GorevResultClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.LokasyonClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.ParcaUrunOzet;
import com.dalmeren.cagdascankal.asemobile.webservis.model.PodClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.ProblemKodClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.SanalPosIstekClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.Sms_Company;
import com.dalmeren.cagdascankal.asemobile.webservis.model.TaskInfoClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UrunKontrolResponse;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserClass;
import com.dalmeren.cagdascankal.asemobile.webservis.model.UserTask;
import com.dalmeren.cagdascankal.asemobile.webservis.model.VersionOkuClass;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TimeZone;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class WebServisConnection {

    //METHOD_NAME is aDotnet web service method name whitch we are going to call
    private static final String METHOD_NAME = "SanalPosistek";
    //NAMESPACE is the targetNamespace of our dotnet web service
    private static final String NAMESPACE = "http://api.courier.example/sanalpos/";
    //SOAP_ACTION = NAMESPACE+METHOD_NAME
    private static final String SOAP_ACTION = "http://api.courier.example/sanalpos/SanalPosistek";
    //URL is the address of our dotnet service in a network
    private static final String URL="http://api.courier.example/sanalpos/OnlineOdeme.asmx";

    /**
     * Set in the constructor and used for every getResources().getString lookup of namespaces,
     * method names and endpoints; GorevKapama and GorevKapama2 also hand it to PodKapamaYukleyici.
     */
    Context context;
    /**
     * Helper built from the same Context. Each network method except SanalPos first asks it
     * InternetKontrol and returns its default result when that is false. Login, SetSyncEnd and
     * TokenGonder also use it for the Firebase token, sync-id storage and the device IP.
     */
    Tools tools;


    /**
     * On a new instance the context field is still null, so the check passes and cnt is stored;
     * tools is then built from the same Context.
     */
    public WebServisConnection(Context cnt) {
        if (context==null){
            context=cnt;
        }
        tools=new Tools(cnt);
    }

    /**
     * Fetches the SMS message list for a company code. The list is filled only after a complete
     * successful reply. Offline, or when any step throws (for example a cast failing because the
     * reply is not a SoapObject), the method returns the same empty list it started with.
     */
    public List<Sms_Company> smsdatacek(String SubeKod){
       List<Sms_Company> smslistesi=new ArrayList<Sms_Company>();
        try {
            if( tools.InternetKontrol()){

                SoapSerializationEnvelope Envelope;
                SoapObject Objem;
                HttpTransportSE Transport;
                Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // The method name comes from the SMS_ string resource while the SOAP action on the
                // call below is a literal, so the two must stay in agreement with the server.
                Objem = new SoapObject(context.getResources().getString(R.string.NAMESPACE),context.getResources().getString(R.string.SMS_));

                Objem.addProperty("srk_kod",SubeKod);



                // dotNet makes ksoap2 encode the request the way a .NET ASMX service expects, and
                // every call in this class sets it before serializing.
                Envelope.dotNet = true;
                Envelope.setOutputSoapObject(Objem);


                Transport = new HttpTransportSE(context.getResources().getString(R.string.URL));
                Transport.call("http://api.courier.example/Mobil/GetSmsMesajList",Envelope);

                SoapObject geridonus= (SoapObject) Envelope.getResponse();

                // Each child of the reply is one message object carrying title and mesaj
                // properties; property count 0 yields an empty list.
                int ElementCount = geridonus.getPropertyCount();


                for ( int i = 0 ; i < ElementCount; i++) {

                    Sms_Company mesajobjesi=new Sms_Company();

                    SoapObject Elemnt1 = (SoapObject) geridonus.getProperty(i) ;



                    // String.valueOf is used instead of toString, so a null property value becomes
                    // the text "null" instead of throwing.
                    String titles= String.valueOf(Elemnt1.getProperty("title"));
                    String mesajs=String.valueOf(Elemnt1.getProperty("mesaj"));


                    mesajobjesi.setBaslik(titles);
                    mesajobjesi.setMesaj(mesajs);

                    smslistesi.add(mesajobjesi);

                }
                return  smslistesi;
            }
            else {
                return smslistesi;
            }
        }catch(Exception ex){
            return smslistesi;
        }
    }

    /**
     * Uploads a Base64 image for one waybill code, authenticating with the user's company code,
     * user code and password. It returns the server's scalar reply as text, or "" when offline or
     * when anything throws.
     */
    public String CwbResimSet(UserClass Kullanici,String Cwb, String BaseResim64){

        String sonuc="";
        try {

            if( tools.InternetKontrol()){

                SoapSerializationEnvelope Envelope;
                SoapObject Objem;
                HttpTransportSE Transport;
                Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                Objem = new SoapObject(context.getResources().getString(R.string.NAMESPACE),context.getResources().getString(R.string.SetCagriResim));

                Objem.addProperty("companyCode",Kullanici.getPostCompanyCode());
                Objem.addProperty("userKod",Kullanici.getPostUserKod());
                Objem.addProperty("password",Kullanici.getPostPassword());
                // Company, branch and krh_sno are always sent as the literal "0" here; only the
                // waybill code and image vary per call.
                Objem.addProperty("srk_kod","0");
                Objem.addProperty("sub_kod","0");
                Objem.addProperty("krh_sno","0");
                Objem.addProperty("cwb_kod",Cwb);
                Objem.addProperty("resimBase64",BaseResim64);


                Envelope.dotNet = true;
                Envelope.setOutputSoapObject(Objem);


                Transport = new HttpTransportSE(context.getResources().getString(R.string.URL));
                Transport.call("http://api.courier.example/Mobil/SetCagriResim",Envelope);

                // The reply must be a scalar; a complex reply fails this cast and the method
                // returns "".
                SoapPrimitive geridonus= (SoapPrimitive) Envelope.getResponse();
                sonuc=geridonus.toString();
            }
        }catch(Exception ex){

        }
        return  sonuc;
    }

    /**
     * Logs in with the user's company code, user code, password and app version. The result is
     * written into the object passed in, since user is the same reference as Kullanici, so the
     * caller's object changes too.
     */
    public UserClass Login(UserClass Kullanici){
       UserClass user=Kullanici;
        try {

            if( tools.InternetKontrol()){

                SoapSerializationEnvelope Envelope;
                SoapObject Objem;
                HttpTransportSE Transport;
                Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                Objem = new SoapObject(context.getResources().getString(R.string.NAMESPACE),context.getResources().getString(R.string.USERLOGIN));

                Objem.addProperty("companyCode",Kullanici.getPostCompanyCode());
                Objem.addProperty("userKod",Kullanici.getPostUserKod());
                Objem.addProperty("password",Kullanici.getPostPassword());
                Objem.addProperty("versiyon",Kullanici.getPostVersion());



                Envelope.dotNet = true;
                Envelope.setOutputSoapObject(Objem);


                Transport = new HttpTransportSE(context.getResources().getString(R.string.URL));
                Transport.call("http://api.courier.example/Mobil/UserLogin",Envelope);

                SoapObject geridonus= (SoapObject) Envelope.getResponse();
                // Boolean.parseBoolean yields true only for the text "true" in any letter case;
                // any other value, including an empty one, counts as a failed login.
                Boolean Ok=Boolean.parseBoolean(geridonus.getProperty("userOk").toString());
                String hatasi=geridonus.getProperty("hata").toString();
                String Dil=geridonus.getProperty("dil").toString();

                user.setUserOk(Ok);
                user.setDil(Dil);
                user.setHata(hatasi);
                // The Firebase token is attached only after the server has answered; offline, the
                // object comes back unchanged.
                user.setFireBaseToken(tools.FirebaseEkleTokenOku());
            }
        }catch(Exception ex){
            // A thrown exception marks the login as failed and puts the exception message into
            // hata, overwriting any value set before the failure.
            user.setUserOk(false);
            user.setHata(ex.getMessage());
        }
        return  user;
    }

    /**
     * Downloads the courier's full task list for today together with the device position. It fills
     * a TaskInfoClass with the header fields and one UserTask per returned row, then reports the
     * sync id back through SetSyncEnd.
     */
    public TaskInfoClass Tasks (UserClass User){

        TaskInfoClass Infor=new TaskInfoClass();
        try {

            if (tools.InternetKontrol()) {

                SoapObject Objem;
                SoapSerializationEnvelope Envelope;
                // Unlike smsdatacek and Login, the method name here is a literal and is not read
                // from resources.
                Objem = new SoapObject(context.getResources().getString(R.string.NAMESPACE), "GetKuryeFullData3");

                Objem.addProperty("companyCode", User.getPostCompanyCode());
                Objem.addProperty("kry_kod", User.getPostUserKod());
                Objem.addProperty("kry_password", User.getPostPassword());

                Objem.addProperty("longitude", User.getLongtitude());
                Objem.addProperty("latitude", User.getLatitude());
                // The date sent is the device's local calendar day, formatted by
                // TarihFormatCeviriciBugun.
                Objem.addProperty("date", TarihFormatCeviriciBugun());

                Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                Envelope.dotNet = true;
                Envelope.setOutputSoapObject(Objem);
                HttpTransportSE Transport = new HttpTransportSE(context.getResources().getString(R.string.URL));
                Transport.call("http://api.courier.example/Mobil/GetKuryeFullData3", Envelope);

                SoapObject Responsem = (SoapObject) Envelope.getResponse();

                String Basari = Responsem.getProperty("vOk").toString();

                Infor.setGoruldu(Boolean.parseBoolean(Responsem.getProperty("goruldu").toString()));

                // syncId and rowCount are parsed before the list. A non-numeric value throws
                // there, skips both the list and SetSyncEnd, and leaves vOk holding the exception
                // text.
                Infor.setSyncId(Long.parseLong(Responsem.getProperty("syncId").toString()));

                Infor.setvOk(Responsem.getProperty("vOk").toString());

                Infor.setRowCount(Integer.parseInt(Responsem.getProperty("rowCount").toString()));

                // A substring test, so any vOk value containing "Ok" with that exact case (for
                // example "Ok" or "vOk:Ok") enables parsing of the rows, while "OK" does not.
                if (Basari.contains("Ok")) {

                    // The same sync id text is copied onto every task built from this reply.
                    String SenkronId=Responsem.getProperty("syncId").toString();

                    SoapObject Elemnt1 = (SoapObject) Responsem.getProperty("dataResponse");

                    int ElementCount = Elemnt1.getPropertyCount();


                    for (int i = 0; i < ElementCount; i++) {

                        UserTask taskim=new UserTask();
                        taskim.setSecili(false);

                        SoapObject element=(SoapObject) Elemnt1.getProperty(i);


                         String yetkili=String.valueOf(element.getProperty("ase_yetkili"));
                         // Integer, Long and Double parsing throws on an empty or non-numeric
                         // field. Tasks already added to ListeHali stay there, but the loop stops,
                         // SetSyncEnd is skipped and vOk is replaced by the exception text.
                         Integer cgr_sno=Integer.parseInt(String.valueOf(element.getProperty("cgr_sno")));
                         Integer gnd_adet=Integer.parseInt(String.valueOf(element.getProperty("gnd_adet")));
                         Double gnd_agirlik=Double.parseDouble(String.valueOf(element.getProperty("gnd_agirlik")));
                         String gnd_aliciUlkeKod=String.valueOf(element.getProperty("gnd_aliciulkekod"));
                         String gnd_belgeno=String.valueOf(element.getProperty("gnd_belgeno"));
                         Boolean gnd_Collect=Boolean.parseBoolean(String.valueOf(element.getProperty("gnd_collect")));
                         String gnd_cwb=String.valueOf(element.getProperty("gnd_cwb"));
                         // This field calls toString on the property itself, so a missing or null
                         // gnd_icerik throws a NullPointerException instead of becoming "null".
                         String gnd_icerik=String.valueOf(element.getProperty("gnd_icerik").toString());
                         Integer gnd_sno=Integer.parseInt(String.valueOf(element.getProperty("gnd_sno")));
                         Boolean gnd_sps=Boolean.parseBoolean(String.valueOf(element.getProperty("gnd_sps")));
                         Long Id=Long.parseLong(String.valueOf(element.getProperty("id")));
                         String krg_adres=String.valueOf(element.getProperty("krg_adres"));
                         Integer krg_durum=Integer.parseInt(String.valueOf(element.getProperty("krg_durum")));
                         String krg_ilce=String.valueOf(element.getProperty("krg_ilce"));
                         String krg_not=String.valueOf(element.getProperty("krg_not"));
                         Integer krg_sno=Integer.parseInt(String.valueOf(element.getProperty("krg_sno")));
                         String krg_Telefon=String.valueOf(element.getProperty("krg_telefon"));
                         String krg_Tip=String.valueOf(element.getProperty("krg_tip"));
                         String krg_yer=String.valueOf(element.getProperty("krg_yer"));
                         String krg_yetkili=String.valueOf(element.getProperty("krg_yetkili"));
                         Integer krh_sno=Integer.parseInt(String.valueOf(element.getProperty("krh_sno")));
                         String Tahsilat_kur=String.valueOf(element.getProperty("tahsilat_kur"));
                         Double tahsilat_tutar=Double.parseDouble(String.valueOf(element.getProperty("tahsilat_tutar")));
                         Boolean tahsilatvar=Boolean.parseBoolean(String.valueOf(element.getProperty("tahsilat_var")));

                        // fir_enlem and fir_boylam come as "firmaSno|value"
                        String enlem=String.valueOf(element.getProperty("fir_enlem"));
                        String boylam=String.valueOf(element.getProperty("fir_boylam"));

                        // With enlem "1234|41,0082", the first token "1234" becomes the company
                        // number and the second "41,0082" the latitude. A value with no '|' makes
                        // the second nextToken throw NoSuchElementException, which ends the whole
                        // download.
                        StringTokenizer st1 = new StringTokenizer(enlem,"|");

                        String firmasno=st1.nextToken();
                        String enlemi=st1.nextToken();

                        StringTokenizer st2 = new StringTokenizer(boylam,"|");
                        // The leading company number in fir_boylam is discarded; the company
                        // number is taken from fir_enlem only.
                        st2.nextToken();
                        String boylami= st2.nextToken();

                        Integer gonderiTipi=Integer.parseInt(String.valueOf( element.getProperty("gonderiTip")));



                        taskim.setGonderiTip(gonderiTipi);

                        taskim.setFir_sno(firmasno);

                        // The server sends decimal commas, so "41,0082" is stored as "41.0082";
                        // firmayalokasyonyaz does the reverse when sending.
                        taskim.setEnlem(enlemi.replace(',','.'));

                        taskim.setBoylam(boylami.replace(',','.'));

                        taskim.setTahsilatvar(tahsilatvar);

                        taskim.setSenkronId(SenkronId);
                         taskim.setAse_Yetkili(yetkili);
                        taskim.setCgr_sno(cgr_sno);
                        taskim.setGnd_adet(gnd_adet);
                        taskim.setGnd_agirlik(gnd_agirlik);
                        taskim.setGnd_aliciulkekod(gnd_aliciUlkeKod);
                        taskim.setBelgeNo(gnd_belgeno);
                        taskim.setGnd_Collect(gnd_Collect);
                        taskim.setGnd_Cwb(gnd_cwb);
                        taskim.setGnd_icerik(gnd_icerik);
                        taskim.setGnd_sno(gnd_sno);
                        taskim.setGnd_sps(gnd_sps);
                        taskim.setId(Id);
                        taskim.setKrg_adres(krg_adres);
                        taskim.setKrg_durum(krg_durum);
                        taskim.setKrg_ilce(krg_ilce);
                        taskim.setKrg_not(krg_not);
                        taskim.setKrg_sno(krg_sno);
                        taskim.setKrg_telefon(krg_Telefon);
                        taskim.setKrg_tip(krg_Tip);
                        taskim.setKrg_yer(krg_yer);
                        taskim.setKrg_yetkili(krg_yetkili);
                        taskim.setKrh_sno(krh_sno);
                        taskim.setTahsilat_kur(Tahsilat_kur);
                        taskim.setTahsilat_tutar(tahsilat_tutar);
                       // Tasks are appended straight to the public ListeHali list of the
                       // TaskInfoClass created at the start of this call.
                       Infor.ListeHali.add(taskim);
                    }


                }
                // Runs once the header has parsed, whether or not vOk contained "Ok", and sends
                // the parsed syncId back. Its own result and errors are not reflected in Infor.
                SetSyncEnd(User,String.valueOf(Infor.getSyncId()));


            }
        }catch (Exception ex){
       // Any failure overwrites vOk with this prefix plus the exception message, so callers can
       // tell a phone-side error from a server status.
       Infor.setvOk("Exception Phone get Full Data2 : "+  ex.getMessage());
        }

        return Infor;
    }

    /**
     * Asks the server how things stand for the courier's tasks today at the given coordinates. It
     * stores the vOk text and a list of company strings from the Firmalar child in a
     * GorevResultClass.
     */
    public GorevResultClass CheckTaskResult(UserClass User,String longitude,String latitude){
        GorevResultClass ResultClass=new GorevResultClass();


        try {
            if( tools.InternetKontrol()){
            SoapSerializationEnvelope Envelope;
            SoapObject Objem;

            Objem = new SoapObject(context.getResources().getString(R.string.NAMESPACE),"CheckGorevAdet");
            Objem.addProperty("companyCode",User.getPostCompanyCode());
            Objem.addProperty("kry_kod",User.getPostUserKod());
            Objem.addProperty("kry_password",User.getPostPassword());
            Objem.addProperty("date", TarihFormatCeviriciBugun());
            Objem.addProperty("longitude", longitude);
            Objem.addProperty("latitude", latitude);



            HttpTransportSE Transport= new HttpTransportSE(context.getResources().getString(R.string.URL));
            Envelope= new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            Envelope.dotNet=true;
            Envelope.setOutputSoapObject(Objem);
                Transport.call("http://api.courier.example/Mobil/CheckGorevAdet", Envelope);
            SoapObject Objem2=(SoapObject) Envelope.getResponse();

                List<String> FirmaListesi=new ArrayList<String>();

                // Each child of Firmalar is added as its toString text, so simple values arrive as
                // plain strings.
                SoapObject objk= (SoapObject)Objem2.getProperty("Firmalar");

                String DonenDataAciklama=Objem2.getProperty("vOk").toString();

                // Vok is set before the company loop, so an exception inside the loop still
                // returns the status text with no company list.
                ResultClass.setVok(DonenDataAciklama);

                for (int i=0;i< objk.getPropertyCount();i++){
                   String Datam=objk.getProperty(i).toString();
                   FirmaListesi.add(Datam);
               }
               // The list is set only when it is non-empty; with zero companies the result keeps
               // whatever default GorevResultClass holds.
               if (!(FirmaListesi.size()==0)){ResultClass.setFirmaListesi(FirmaListesi);}
            }
        }catch (Exception ex){
        }
        return ResultClass;
    }


    /**
     * Confirms a completed download to the server for a sync id and returns the server's scalar
     * reply as text. It returns "" when offline and the exception message on failure.
     */
    public String SetSyncEnd(UserClass User,String SyncId){
        String Sonuc="";
        try
        {
            if( tools.InternetKontrol()){

                SoapObject Objem;
                SoapSerializationEnvelope Envelope;
                SoapPrimitive donenObje ;

                Objem = new SoapObject(context.getResources().getString(R.string.NAMESPACE), "SetSyncEnd2");
                Objem.addProperty("companyCode", User.getPostCompanyCode());
                Objem.addProperty("userKod", User.getPostUserKod());
                Objem.addProperty("password",User.getPostPassword());
                Objem.addProperty("syncId", SyncId);


                Envelope = new SoapSerializationEnvelope( SoapEnvelope.VER11);
                Envelope.dotNet = true;
                Envelope.setOutputSoapObject(Objem);

                HttpTransportSE Transport = new HttpTransportSE(context.getResources().getString(R.string.URL));
                Transport.call("http://api.courier.example/Mobil/SetSyncEnd2", Envelope);

                donenObje = (SoapPrimitive) Envelope.getResponse();

                Sonuc= donenObje.toString();
                // The sync id is stored locally only after the server has replied, so a failed
                // call leaves the previously stored id in place.
                tools.SyncIdEkleGuncelle(SyncId);
                // The value read back is not used here.
                tools.syncIdOku();
            }
        }
        catch (Exception Ex)
        {
            Sonuc = Ex.getMessage();
        }
        return Sonuc;
    }

    /**
     * Marks one task, identified by krh_sno and krg_sno, as read on the server. It returns the
     * server's scalar reply, "" when offline, or the exception message on failure.
     */
    public String SetAsRead(UserClass User,String krh_sno,String krg_sno){

        String Sonuc="";
        try
        {
            if( tools.InternetKontrol()){

                SoapObject Objem;
                SoapSerializationEnvelope Envelope;
                SoapPrimitive donenObje ;

                Objem = new SoapObject(context.getResources().getString(R.string.NAMESPACE), "SetAsRead2");
                Objem.addProperty("companyCode", User.getPostCompanyCode());
                Objem.addProperty("userKod", User.getPostUserKod());
                Objem.addProperty("password",User.getPostPassword());
                Objem.addProperty("krh_sno", krh_sno);
                Objem.addProperty("krg_sno", krg_sno);

                Envelope = new SoapSerializationEnvelope( SoapEnvelope.VER11);
                Envelope.dotNet = true;
                Envelope.setOutputSoapObject(Objem);

                HttpTransportSE Transport = new HttpTransportSE(context.getResources().getString(R.string.URL));
                Transport.call("http://api.courier.example/Mobil/SetAsRead2", Envelope);

                donenObje = (SoapPrimitive) Envelope.getResponse();

                Sonuc= donenObje.toString();
            }
        }
        catch (Exception Ex)
        {
            Sonuc = Ex.getMessage();
        }
        return Sonuc;


    }

    /**
     * Closes a delivery (POD) synchronously by sending every PodClass field, including the picture
     * and problem code. Company code, user code and password are taken from the Pod itself, not
     * from a UserClass.
     */
    public String PodKapama(PodClass Pod){

        String Sonuc="";
        try
        {
            if( tools.InternetKontrol()){

                SoapObject Objem;
                SoapSerializationEnvelope Envelope;
                SoapPrimitive donenObje ;

                Objem = new SoapObject(context.getResources().getString(R.string.NAMESPACE), "SetPodKapama");
                Objem.addProperty("Id", Pod.getId());
                Objem.addProperty("SrvId", Pod.getSrvId());
                Objem.addProperty("krh_sno", Pod.getKrh_sno());
                Objem.addProperty("krg_sno", Pod.getKrg_sno());
                Objem.addProperty("cgr_sno", Pod.getCgr_sno());
                Objem.addProperty("gnd_sno", Pod.getGnd_sno());
                Objem.addProperty("krg_tip", Pod.getKrg_tip());
                Objem.addProperty("TeslimAlan", Pod.getTeslimAlan());
                Objem.addProperty("Yapilan_TahsilatNakit", Pod.getYapilan_TahsilatNakit());
                Objem.addProperty("Yapilan_TahsilatCek", Pod.getYapilan_TahsilatCek());
                Objem.addProperty("DovizCinsi", Pod.getDovizCinsi());
                Objem.addProperty("TarihSaat", Pod.getTarihSaat());
                Objem.addProperty("Sorunlu", Pod.getSorunlu());
                Objem.addProperty("SorunKodu", Pod.getSorunKodu());
                Objem.addProperty("GorevKapandi", Pod.getGorevKapandi());
                // The picture goes in the same request body as the other fields, so the request
                // size grows with the image.
                Objem.addProperty("Resim", Pod.getResim());
                Objem.addProperty("companyCode", Pod.getCompanyCode());
                Objem.addProperty("userKod", Pod.getUserKod());
                Objem.addProperty("password", Pod.getPassword());

                Envelope = new SoapSerializationEnvelope( SoapEnvelope.VER11);
                Envelope.dotNet = true;
                Envelope.setOutputSoapObject(Objem);

                HttpTransportSE Transport = new HttpTransportSE(context.getResources().getString(R.string.URL));
                Transport.call("http://api.courier.example/Mobil/SetPodKapama", Envelope);

                donenObje = (SoapPrimitive) Envelope.getResponse();

                // The return value is the server's reply text, "" when offline, or the exception
                // message when the call or the cast fails.
                Sonuc= donenObje.toString();
            }
        }
        catch (Exception Ex)
        {
            Sonuc = Ex.getMessage();
        }
        return Sonuc;
    }

    /**
     * Asks the server for the current app version for the given OS, OS version and device type. It
     * returns the description, version and mandatory flag, or an empty VersionOkuClass when
     * offline or on any error.
     */
    public VersionOkuClass VersionOku(String os,String osVersiyon,String cihazTip){
        VersionOkuClass ver= new VersionOkuClass();

        try {

            if( tools.InternetKontrol()){

                SoapObject Objem = new SoapObject(context.getResources().getString(R.string.NAMESPACE), "getVersiyon");
                Objem.addProperty("os", os);
                Objem.addProperty("osVersiyon",osVersiyon);
                Objem.addProperty("cihazTip", cihazTip);

                SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                Envelope.dotNet = true;
                Envelope.setOutputSoapObject(Objem);

                HttpTransportSE Transport = new HttpTransportSE(context.getResources().getString(R.string.URL));
                Transport.call("http://api.courier.example/Mobil/getVersiyon", Envelope);

                SoapObject Responsem = (SoapObject) Envelope.getResponse();

                // Response info
                String Aciklama = Responsem.getProperty("aciklama").toString();
                String Version=Responsem.getProperty("versiyon").toString();
                // Only the text "true" in any letter case marks the update as mandatory.
                Boolean Zorunlu=Boolean.parseBoolean(Responsem.getProperty("zorunlu").toString());

                ver.setAciklama(Aciklama);
                ver.setVersion(Version);
                ver.setZorunlu(Zorunlu);

             }




        }catch (Exception ex){

        }
        return ver;
    }

    /**
     * Does not call the service itself: it hands the Pod to PodKapamaYukleyici and returns at
     * once. The result is "" unless creating or starting the loader throws, in which case it is
     * the exception message.
     */
    public String GorevKapama(PodClass Pod){
        String Sonuc="";

        try {

            if (tools.InternetKontrol()) {

                PodKapamaYukleyici kapama = new PodKapamaYukleyici(context);
                kapama.execute(Pod);




            }
        } catch (Exception ex) {
            // Sonuc is "" at this point, so += yields just the prefix and the message.
            Sonuc += ("Exception: " + ex.getMessage());
        }
        return Sonuc;
    }

    /**
     * Follows exactly the same steps as GorevKapama and returns "" or the exception text in the
     * same way.
     */
    public String GorevKapama2(PodClass Pod){
        String Sonuc = "";

        try {

            if (tools.InternetKontrol()) {

                PodKapamaYukleyici kapama = new PodKapamaYukleyici(context);
                kapama.execute(Pod);
            }

        } catch (Exception ex) {
            Sonuc += ("Exception: " + ex.getMessage());

        }
        return Sonuc;
    }

    /**
     * Requests a virtual POS payment link and returns the createurl value from the reply, or ""
     * when none arrives. It has no InternetKontrol gate, and it catches only IOException and
     * XmlPullParserException, so other exceptions such as a failed cast reach the caller.
     */
    public String SanalPos(SanalPosIstekClass istek){
        SoapObject Objem;
        SoapSerializationEnvelope Envelope;
        String Sonuc="";

        Objem = new SoapObject(NAMESPACE, "SanalPosistek2");
        // Integer.valueOf turns the type id into an Integer object, which ksoap2 can serialize as
        // a number.
        Objem.addProperty("TipId", Integer.valueOf(istek.getTipId()));
        Objem.addProperty("OperatorAdi", istek.getOperatorAdi());
        Objem.addProperty("FirmaId", istek.getFirmaId());
        Objem.addProperty("FirmaAdi", istek.getFirmaAdi());
        Objem.addProperty("email", istek.getEmail());
        Objem.addProperty("dil", istek.getDil());
        Objem.addProperty("asepass", istek.getAsepass());

        Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        Envelope.dotNet = true;
        Envelope.setOutputSoapObject(Objem);
        HttpTransportSE Transport = new HttpTransportSE(URL);

        try {
            Transport.call("http://api.courier.example/sanalpos/SanalPosistek2",Envelope);

           // Reads bodyIn directly instead of getResponse, so a SOAP fault is detected here and
           // leaves Sonuc as "".
           if (Envelope.bodyIn instanceof SoapFault){
                SoapFault fault = (SoapFault)Envelope.bodyIn;

            }else { SoapObject soapObject = (SoapObject) Envelope.bodyIn;

                    // Sonuc is overwritten for each child, so with two result objects the second
                    // one's createurl is returned; with none it stays "".
                    int ElementCount = soapObject.getPropertyCount();


                       for (int i = 0; i < ElementCount; i++) {

                        SoapObject s= (SoapObject) soapObject.getProperty(i);

                        Sonuc = String.valueOf(s.getProperty("createurl"));
                }
            }


        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }

        return Sonuc;
    }

    /**
     * Loads the problem code list, each entry with its code, Turkish and English descriptions and
     * type. It returns an empty list when offline, and whatever was collected before a failure
     * when any step throws.
     */
    public List<ProblemKodClass> ProblemKodlariGetir(){
        List<ProblemKodClass> liste = new ArrayList<>();

        try {

            if( tools.InternetKontrol()){

                SoapObject Objem;
                SoapSerializationEnvelope Envelope;
                HttpTransportSE Transport;

                Objem = new SoapObject(context.getResources().getString(R.string.NAMESPACE),"GetProblemList");


                Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                Envelope.dotNet = true;
                Envelope.setOutputSoapObject(Objem);

                Transport = new HttpTransportSE(context.getResources().getString(R.string.URL));
                Transport.call("http://api.courier.example/Mobil/GetProblemList",Envelope);
                SoapObject Objem2= (SoapObject) Envelope.getResponse();

                int ElementCount = Objem2.getPropertyCount();


                for ( int i = 0 ; i < ElementCount; i++){

                    ProblemKodClass problemi=new ProblemKodClass();

                    SoapObject Elemnt1 = (SoapObject) Objem2.getProperty(i) ;

                   // String.valueOf turns a missing value into the text "null" instead of
                   // throwing.
                   String kod= String.valueOf(Elemnt1.getProperty("Kod"));
                    String traciklama=String.valueOf(Elemnt1.getProperty("AciklamaTr"));
                    String enaciklama=String.valueOf(Elemnt1.getProperty("AciklamaEn"));
                    String tip=String.valueOf(Elemnt1.getProperty("Tip"));

                    problemi.setAciklamaTr(traciklama);
                    problemi.setAciklamaEn(enaciklama);
                    problemi.setKod(kod);
                    problemi.setTip(tip);
                    liste.add(problemi);
                }
            }
            return  liste;
        }
        catch(Exception ex){
            return liste;
        }
    }

    /**
     * Saves a company's coordinates on the server for a given courier code and returns the
     * server's reply, "" when offline, or the exception message on failure.
     */
    public String firmayalokasyonyaz(String firsno,String KuryeKod,String enlem,String boylam  ){
        SoapObject Objem;
        SoapSerializationEnvelope Envelope;
        HttpTransportSE Transport;
        String Sonuc = "";
        try {
            if( tools.InternetKontrol()){



                Objem = new SoapObject(context.getResources().getString(R.string.NAMESPACE),"SetFirmaLokasyon");
                Objem.addProperty("fir_sno", firsno);
                // Reverses the conversion in Tasks: "41.0082" is sent as "41,0082". A null enlem
                // or boylam throws here and returns the exception message.
                Objem.addProperty("enlem", enlem.replace('.' , ',' ));
                Objem.addProperty("boylam", boylam.replace('.' , ',' ));
                Objem.addProperty("kln_kod",KuryeKod);



                Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                Envelope.dotNet = true;
                Envelope.setOutputSoapObject(Objem);

                Transport = new HttpTransportSE(context.getResources().getString(R.string.URL));
                Transport.call("http://api.courier.example/Mobil/SetFirmaLokasyon",Envelope);


               SoapPrimitive GeriDonus= (SoapPrimitive) Envelope.getResponse();

                Sonuc= GeriDonus.toString();


            }
        } catch (Exception ex) {
           Sonuc=ex.getMessage();
        }
        return Sonuc;
    }

    /**
     * Returns today's date in the device's default time zone as a four-digit year, two-digit month
     * and two-digit day joined by hyphens; Tasks and CheckTaskResult send it as the date field.
     */
    public String TarihFormatCeviriciBugun(){
        String cevap = null;
        try {
            Date Bugun = new Date();
            SimpleDateFormat Formati = new SimpleDateFormat("yyyy-MM-dd");

            cevap = Formati.format(Bugun);
        }
        catch (Exception ex) {
            // If formatting throws, the exception message is returned in place of a date and would
            // be sent to the server as the date.
            cevap = ex.getMessage();
        }
        return cevap;
    }

    /**
     * Formats the current instant as date, 'T', time to the second and a literal Z.
     */
    public String TarihFormatCeviriciPodBugun(){
        String cevap = null;
        try {
            Date Bugun = new Date();
            SimpleDateFormat Formati = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            // The 'Z' marks UTC, so the time is written in UTC.
            Formati.setTimeZone(TimeZone.getTimeZone("UTC"));

            cevap = Formati.format(Bugun);
        }
        catch (Exception ex) {
            cevap = ex.getMessage();
        }
        return cevap;
    }

    /**
     * Registers a push-notification token and its device details with a separate service, using
     * its own namespace and endpoint resources. The reply is never read, and the method returns ""
     * in every case, including offline and failure.
     */
    public String TokenGonder(String tokenCode,int kaynakId,int dil,int firmaId,String kullanici,int tarayiciId,int cihazId,int projeId){
        try {
            if( tools.InternetKontrol()){
                SoapSerializationEnvelope Envelope;
                SoapObject Objem ;
                Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                Objem = new SoapObject(context.getResources().getString(R.string.NAMESPACE2), context.getResources().getString(R.string.GetTokenMobil));
                Objem.addProperty("SecCode","SEC_CODE_PLACEHOLDER");
                Objem.addProperty("tokenCode", tokenCode);
                Objem.addProperty("kaynakId", kaynakId);
                Objem.addProperty("dil", dil);
                Objem.addProperty("firmaId",firmaId);
                Objem.addProperty("kullanici", kullanici);
                Objem.addProperty("tarayiciId", tarayiciId);
                Objem.addProperty("cihazId", cihazId);
                Objem.addProperty("projeId",projeId);

                // The device IP is looked up from Tools at send time rather than taken from a
                // parameter.
                Objem.addProperty("ipAdres",tools.getIPAddress(true));

                Envelope.dotNet = true;
                Envelope.setOutputSoapObject(Objem);
                HttpTransportSE Transport = new HttpTransportSE(context.getResources().getString(R.string.FireBaseUrl));
                Transport.call("http://api.courier.example/GetTokenMobil", Envelope);
            }

        }catch(Exception ex){
        }

        return "";

    }

    /**
     * Sends one courier location sample with company, courier code, timestamp and coordinates. The
     * reply is ignored and the method returns "" in every case. The coordinates are passed as
     * LokasyonClass returns them, without the dot-to-comma change that firmayalokasyonyaz applies.
     */
    public String LokasyonGonderCanliAse(LokasyonClass Lokasyon){

        try {
            if( tools.InternetKontrol()){

                SoapSerializationEnvelope Envelope;
                SoapObject Objem ;
                Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                Objem = new SoapObject(context.getResources().getString(R.string.NAMESPACE), context.getResources().getString(R.string.SETKURYEKONUM));

                Objem.addProperty("kid","KID_PLACEHOLDER");
                Objem.addProperty("srk_kod", Lokasyon.getCompany());
                Objem.addProperty("kry_kod", Lokasyon.getUserName());
                Objem.addProperty("konumZaman",Lokasyon.getDateTime());
                Objem.addProperty("enlem", Lokasyon.getLatitude());
                Objem.addProperty("boylam", Lokasyon.getLongtitude());



                Envelope.dotNet = true;
                Envelope.setOutputSoapObject(Objem);
                HttpTransportSE Transport = new HttpTransportSE(context.getResources().getString(R.string.URL));
                Transport.call("http://api.courier.example/Mobil/SETKuryeKonum", Envelope);
            }

        }catch(Exception ex){
        }

        return "";
    }

    /**
     * Fetches all notification messages for the courier from the notification server, which has
     * its own namespace and endpoint resources and authenticates with a passcode resource instead
     * of the user's password.
     */
    public List<FirebaseNotificationMesages> MesajOkuTumu(UserClass User){

        List<FirebaseNotificationMesages> Mesajlar=new ArrayList<>();

        try {
            if (tools.InternetKontrol()) {
                SoapObject Objem1;
                SoapSerializationEnvelope Envelope;
                HttpTransportSE Transport;
                Objem1 = new SoapObject(context.getResources().getString(R.string.NAMESPACE3), "GetAllMessageCourier");

                Objem1.addProperty("office", User.getPostCompanyCode());
                Objem1.addProperty("couriername", User.getPostUserKod() );
                Objem1.addProperty("passcode", context.getResources().getString(R.string.servicepasss));
                Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                Envelope.dotNet = true;
                Envelope.setOutputSoapObject(Objem1);
                Transport = new HttpTransportSE(context.getResources().getString(R.string.URL2));

                Transport.call("http://api.courier.example/notificationserver/GetAllMessageCourier", Envelope);
                SoapObject donenObje = (SoapObject) Envelope.getResponse();

                // When basari is not "true", the reply is treated as empty and an empty list is
                // returned.
                boolean basarim = Boolean.parseBoolean(donenObje.getProperty("basari").toString());

                if (basarim){

                    SoapObject Elemnt1 = (SoapObject) donenObje.getProperty("Messagelist") ;
                    int ElementCount = Elemnt1.getPropertyCount();
                    for ( int i = 0 ; i < ElementCount; i++) {

                        SoapObject element=(SoapObject) Elemnt1.getProperty(i);

                        FirebaseNotificationMesages  m= new FirebaseNotificationMesages();

                        // Id must be numeric; a bad value throws, and the messages parsed so far
                        // are returned.
                        int id=Integer.parseInt(element.getProperty("Id").toString());
                        String mytitle= String.valueOf(element.getProperty("title"));
                        String mymessage= String.valueOf(element.getProperty("message"));
                        String mySendDate= String.valueOf(element.getProperty("SendDate"));
                        boolean readis = Boolean.parseBoolean(element.getProperty("Isread").toString());

                        m.setId(id);

                        m.setTitle(mytitle);
                        m.setMessage(mymessage);
                        // SendDate is stored as the raw text from the server, without being
                        // parsed.
                        m.setTarih2(mySendDate);
                        m.setOkundu(readis);
                        Mesajlar.add(m);

                    }
                }

            }
        } catch (Exception Ex) {
        }
        return Mesajlar;
    }

    /**
     * Parses exactly like MesajOkuTumu but calls GetNewMessageCourier, so it returns only the
     * messages the server treats as new; the result is empty when offline, when basari is false or
     * when the reply is empty.
     */
    public List<FirebaseNotificationMesages> MesajOkuYeni(UserClass User){

        List<FirebaseNotificationMesages> Mesajlar=new ArrayList<>();

        try {
             if (tools.InternetKontrol()) {
                 SoapObject Objem1;
                 SoapSerializationEnvelope Envelope;
                 HttpTransportSE Transport;
                Objem1 = new SoapObject(context.getResources().getString(R.string.NAMESPACE3), "GetNewMessageCourier");
                Objem1.addProperty("office", User.getPostCompanyCode());
                Objem1.addProperty("couriername",User.getPostUserKod());
                Objem1.addProperty("passcode", context.getResources().getString(R.string.servicepasss));
                Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

                 Envelope.dotNet = true;
                 Envelope.setOutputSoapObject(Objem1);
                 Transport = new HttpTransportSE(context.getResources().getString(R.string.URL2));

                 Transport.call("http://api.courier.example/notificationserver/GetNewMessageCourier", Envelope);
                 SoapObject donenObje = (SoapObject) Envelope.getResponse();

                boolean basarim = Boolean.parseBoolean(donenObje.getProperty("basari").toString());

                if (basarim){
                    SoapObject Elemnt1 = (SoapObject) donenObje.getProperty("Messagelist") ;

                    int ElementCount = Elemnt1.getPropertyCount();

                    for ( int i = 0 ; i < ElementCount; i++) {

                        SoapObject element=(SoapObject) Elemnt1.getProperty(i);

                        FirebaseNotificationMesages  m= new FirebaseNotificationMesages();

                        int id=Integer.parseInt(element.getProperty("Id").toString());
                        String mytitle= String.valueOf(element.getProperty("title"));
                        String mymessage= String.valueOf(element.getProperty("message"));
                        String mySendDate= String.valueOf(element.getProperty("SendDate"));
                        boolean readis = Boolean.parseBoolean(element.getProperty("Isread").toString());

                        m.setId(id);
                        m.setTitle(mytitle);
                        m.setMessage(mymessage);
                        m.setTarih2(mySendDate);
                        m.setOkundu(readis);
                        Mesajlar.add(m);

                    }

                }

            }

        }catch (Exception Ex){
        }

      return Mesajlar;
    }

    /**
     * Checks the status of one waybill and copies the status, waybill code, the GW and VW values,
     * the result text and a list of part summaries into an UrunKontrolResponse. When offline, the
     * response is returned with its defaults.
     */
    public UrunKontrolResponse UrunDurumKontrol(UserClass User,String Cwb ){
        UrunKontrolResponse rs=new UrunKontrolResponse();

        try {

            if( tools.InternetKontrol()){


                SoapObject Objem;
                SoapSerializationEnvelope Envelope;
                HttpTransportSE Transport;

                Objem = new SoapObject(context.getResources().getString(R.string.NAMESPACE),"UrunDurumKontrol");
                Objem.addProperty("srk_kod",User.getPostCompanyCode());
                Objem.addProperty("userKod", User.getPostUserKod());
                Objem.addProperty("password",User.getPostPassword());
                Objem.addProperty("cwb", Cwb);

                Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                Envelope.dotNet = true;
                Envelope.setOutputSoapObject(Objem);

                Transport = new HttpTransportSE(context.getResources().getString(R.string.URL));
                Transport.call("http://api.courier.example/Mobil/UrunDurumKontrol",Envelope);

                SoapObject donenObje= (SoapObject) Envelope.getResponse();

                // A non-numeric durum throws before any other field is set, which leads to the -1
                // status below.
                rs.setDurum(Integer.parseInt(donenObje.getProperty("durum").toString()));
                rs.setCwbKod(donenObje.getProperty("cwbKod").toString());
                rs.setGw(donenObje.getProperty("GW").toString());
                rs.setVW(donenObje.getProperty("VW").toString());
                rs.setSonuc(donenObje.getProperty("sonuc").toString());

                // Each child becomes a ParcaUrunOzet appended to the response's public ozetlist;
                // uyar is true only for the text "true".
                SoapObject ListeHali =(SoapObject) donenObje.getProperty("parcaUrunOzetListesi");

               for (int i=0; i<ListeHali.getPropertyCount(); i++){

                   SoapObject ozetdatasi=(SoapObject)ListeHali.getProperty(i);
                   ParcaUrunOzet oz =new ParcaUrunOzet();
                   oz.setTanim(ozetdatasi.getProperty("tanim").toString());
                   oz.setUyar(Boolean.parseBoolean(ozetdatasi.getProperty("uyar").toString()));
                   rs.ozetlist.add(oz);
               }

            }



        }catch (Exception Ex){
            // A status of -1 together with the "Exception:" prefix in sonuc marks a phone-side
            // failure. Fields and list entries set before the failure are kept.
            rs.setDurum(-1);
            rs.setSonuc("Exception: "+ Ex.getMessage());
        }
        return rs;
    }
}

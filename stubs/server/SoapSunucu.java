/*
 * Stand-in for the company's SOAP servers that the app calls (webservis/WebServisConnection): the
 * courier service Mobil/MobilService.asmx (namespace http://api.courier.example/Mobil/), the token
 * service (http://api.courier.example/), the notification server (.../notificationserver/) and the
 * virtual POS (.../sanalpos/OnlineOdeme.asmx). It listens on 127.0.0.1; the app's addresses keep the
 * host api.courier.example and reach it through the JDK proxy settings
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT). Every path goes to one handler, which answers by
 * the local name of the body element and works in memory on the data file (format at its top).
 *
 * Alone: java stubs/server/SoapSunucu.java [port] [datafile]   (18089, stubs/server/veri.txt)
 * Tests: SoapSunucu s = SoapSunucu.baslat(port, path); ... s.durdur();
 */
package sunucu;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSunucu {

    static final String HATALI_GIRIS = "User or password wrong";

    /** The fields of a task in the task list, in the order they are written. */
    static final String[] GOREV_ALANLARI = {"ase_yetkili", "cgr_sno", "gnd_adet", "gnd_agirlik",
            "gnd_aliciulkekod", "gnd_belgeno", "gnd_collect", "gnd_cwb", "gnd_icerik", "gnd_sno", "gnd_sps",
            "id", "krg_adres", "krg_durum", "krg_ilce", "krg_not", "krg_sno", "krg_telefon", "krg_tip",
            "krg_yer", "krg_yetkili", "krh_sno", "tahsilat_kur", "tahsilat_tutar", "tahsilat_var",
            "fir_enlem", "fir_boylam", "gonderiTip"};

    /** A task of a courier ("company|user"), its fields as in the data file, and what the app did with it. */
    static class Gorev {
        String kurye;
        Map<String, String> alan = new LinkedHashMap<>();
        boolean goruldu;           // SetAsRead2
        boolean teslimEdildi;      // delivered by a sync that SetSyncEnd2 recorded
        Map<String, String> kapama; // the SetPodKapama properties that closed it
    }

    /** A task list handed out by GetKuryeFullData3, waiting for its SetSyncEnd2. */
    static class Senkron {
        String kurye;
        List<Gorev> gorevler;
    }

    /** Answered as a SOAP Fault with HTTP 500. */
    static class SoapHatasi extends RuntimeException {
        final String kod;

        SoapHatasi(String kod, String mesaj) {
            super(mesaj);
            this.kod = kod;
        }
    }

    private final HttpServer server;

    private final Map<String, String> ayar = new HashMap<>();
    private final Map<String, String[]> kuryeler = new LinkedHashMap<>(); // company|user -> company, user, password, language
    private final List<Gorev> gorevler = new ArrayList<>();
    private final List<String[]> problemler = new ArrayList<>();       // Kod, Tip, AciklamaTr, AciklamaEn
    private final List<String[]> smsler = new ArrayList<>();           // company, title, mesaj
    private final List<String[]> mesajlar = new ArrayList<>();         // company, user, Id, SendDate, Isread, title, message
    private final Map<String, String[]> gonderiler = new HashMap<>();  // cwb -> cwb, GW, VW, sonuc
    private final List<String[]> parcalar = new ArrayList<>();         // cwb, tanim, uyar

    private final Map<String, String[]> firmaKonumlari = new HashMap<>(); // firmaSno -> enlem, boylam
    private final Map<Long, Senkron> senkronlar = new HashMap<>();
    private final Map<String, byte[]> resimler = new HashMap<>();          // cwb -> image
    private final Map<String, String[]> kuryeKonumlari = new HashMap<>();  // company|user -> konumZaman, enlem, boylam
    private final Map<String, String> tokenlar = new HashMap<>();          // kullanici -> tokenCode
    private final List<Map<String, String>> sanalPosIstekleri = new ArrayList<>();
    private long sonSyncId = 1000;

    private SoapSunucu(int port, Path veriDosyasi) throws IOException {
        oku(veriDosyasi);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::karsila);
    }

    public static SoapSunucu baslat(int port, Path veriDosyasi) {
        try {
            SoapSunucu s = new SoapSunucu(port, veriDosyasi);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void durdur() {
        server.stop(0);
    }

    /** For tests: whether a photo was uploaded for that CWB. */
    public synchronized boolean resimVar(String cwb) {
        return resimler.containsKey(cwb);
    }

    /** For tests: the courier's last position as {konumZaman, enlem, boylam}, or null. */
    public synchronized String[] kuryeKonumu(String sirket, String kullanici) {
        return kuryeKonumlari.get(sirket + "|" + kullanici);
    }

    /** For tests: the push token last sent for that user, or null. */
    public synchronized String token(String kullanici) {
        return tokenlar.get(kullanici);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        Path veri = Path.of(args.length > 1 ? args[1] : "stubs/server/veri.txt");
        baslat(port, veri);
        System.out.println("SoapSunucu listening on 127.0.0.1:" + port + " with " + veri);
    }

    // ---- data file ----

    private void oku(Path dosya) throws IOException {
        String bolum = "";
        Gorev gorev = null;
        for (String satir : Files.readAllLines(dosya, StandardCharsets.UTF_8)) {
            String s = satir.trim();
            if (s.isEmpty() || s.startsWith("#")) {
                continue;
            }
            if (s.startsWith("[")) {
                String[] baslik = s.substring(1, s.length() - 1).trim().split("\\s+");
                bolum = baslik[0];
                if (bolum.equals("gorev")) {
                    gorev = new Gorev();
                    gorev.kurye = baslik[1] + "|" + baslik[2];
                    gorevler.add(gorev);
                }
                continue;
            }
            String[] p = s.split("\\|", -1);
            switch (bolum) {
                case "ayar":
                    ayar.put(s.substring(0, s.indexOf('=')).trim(), s.substring(s.indexOf('=') + 1).trim());
                    break;
                case "gorev":
                    gorev.alan.put(s.substring(0, s.indexOf('=')).trim(), s.substring(s.indexOf('=') + 1).trim());
                    break;
                case "kurye":
                    kuryeler.put(p[0] + "|" + p[1], p);
                    break;
                case "problem":
                    problemler.add(p);
                    break;
                case "sms":
                    smsler.add(p);
                    break;
                case "mesaj":
                    mesajlar.add(p);
                    break;
                case "gonderi":
                    gonderiler.put(p[0], p);
                    break;
                case "parca":
                    parcalar.add(p);
                    break;
                default:
                    throw new IOException("Unknown section in " + dosya + ": " + bolum);
            }
        }
    }

    // ---- HTTP and SOAP ----

    private synchronized void karsila(HttpExchange ex) throws IOException {
        int durum = 200;
        String govde;
        try (InputStream in = ex.getRequestBody()) {
            Element metot = govdeElemani(in.readAllBytes());
            Map<String, String> p = new HashMap<>();
            for (Node n = metot.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    p.put(n.getLocalName(), n.getTextContent());
                }
            }
            String ad = metot.getLocalName();
            String ns = metot.getNamespaceURI() == null ? "" : metot.getNamespaceURI();
            govde = "<" + ad + "Response xmlns=\"" + kacis(ns) + "\"><" + ad + "Result>"
                    + isle(ad, p) + "</" + ad + "Result></" + ad + "Response>";
        } catch (SoapHatasi h) {
            durum = 500;
            govde = hata(h.kod, h.getMessage());
        } catch (Exception e) {
            durum = 500;
            govde = hata("soap:Server", String.valueOf(e));
        }
        byte[] cevap = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + govde + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(durum, cevap.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(cevap);
        }
    }

    /** The first element inside soap:Body, i.e. the called method. */
    private static Element govdeElemani(byte[] istek) {
        Document d;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            DocumentBuilder b = f.newDocumentBuilder();
            b.setErrorHandler(null); // the fault carries the message
            d = b.parse(new ByteArrayInputStream(istek));
        } catch (Exception e) {
            throw new SoapHatasi("soap:Client", "Unreadable request: " + e.getMessage());
        }
        Element body = ilkAltEleman(d.getDocumentElement(), "Body");
        Element metot = body == null ? null : ilkAltEleman(body, null);
        if (metot == null) {
            throw new SoapHatasi("soap:Client", "No SOAP body element");
        }
        return metot;
    }

    private static Element ilkAltEleman(Element e, String ad) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && (ad == null || ad.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String hata(String kod, String mesaj) {
        return "<soap:Fault><faultcode>" + kod + "</faultcode><faultstring>" + kacis(mesaj)
                + "</faultstring></soap:Fault>";
    }

    static String kacis(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String el(String ad, Object deger) {
        return "<" + ad + ">" + kacis(String.valueOf(deger)) + "</" + ad + ">";
    }

    /** The courier with that company, user and password, or null. */
    private String[] kurye(String sirket, String kullanici, String parola) {
        String[] k = kuryeler.get(sirket + "|" + kullanici);
        return k != null && k[2].equals(parola) ? k : null;
    }

    private Gorev gorev(String kurye, String krgSno) {
        for (Gorev g : gorevler) {
            if (g.kurye.equals(kurye) && g.alan.get("krg_sno").equals(krgSno)) {
                return g;
            }
        }
        return null;
    }

    private List<Gorev> gorevleri(String kurye) {
        List<Gorev> liste = new ArrayList<>();
        for (Gorev g : gorevler) {
            if (g.kurye.equals(kurye)) {
                liste.add(g);
            }
        }
        return liste;
    }

    /** A task as the task list carries it; the company coordinates set later replace those of the file. */
    private String gorevXml(Gorev g) {
        StringBuilder sb = new StringBuilder("<Gorev>");
        String firmaSno = g.alan.get("fir_enlem").split("\\|")[0];
        String[] konum = firmaKonumlari.get(firmaSno);
        for (String a : GOREV_ALANLARI) {
            String deger = g.alan.get(a);
            if (konum != null && a.equals("fir_enlem")) {
                deger = firmaSno + "|" + konum[0];
            } else if (konum != null && a.equals("fir_boylam")) {
                deger = firmaSno + "|" + konum[1];
            }
            sb.append(el(a, deger));
        }
        return sb.append("</Gorev>").toString();
    }

    /** The content of the XResult element of method ad. */
    private String isle(String ad, Map<String, String> p) {
        switch (ad) {
            case "UserLogin": {
                String[] k = kurye(p.get("companyCode"), p.get("userKod"), p.get("password"));
                return el("userOk", k != null) + el("hata", k == null ? HATALI_GIRIS : "")
                        + el("dil", k == null ? "" : k[3]);
            }
            case "GetKuryeFullData3": {
                String[] k = kurye(p.get("companyCode"), p.get("kry_kod"), p.get("kry_password"));
                if (k == null) {
                    return el("vOk", HATALI_GIRIS) + el("goruldu", false) + el("syncId", 0) + el("rowCount", 0)
                            + "<dataResponse></dataResponse>";
                }
                Senkron s = new Senkron();
                s.kurye = k[0] + "|" + k[1];
                s.gorevler = gorevleri(s.kurye);
                long syncId = ++sonSyncId;
                senkronlar.put(syncId, s);
                StringBuilder sb = new StringBuilder("<dataResponse>");
                boolean hepsiGoruldu = true;
                for (Gorev g : s.gorevler) {
                    sb.append(gorevXml(g));
                    hepsiGoruldu &= g.goruldu;
                }
                sb.append("</dataResponse>");
                return el("vOk", "Ok") + el("goruldu", hepsiGoruldu) + el("syncId", syncId)
                        + el("rowCount", s.gorevler.size()) + sb;
            }
            case "SetSyncEnd2": {
                String[] k = kurye(p.get("companyCode"), p.get("userKod"), p.get("password"));
                if (k == null) {
                    return kacis(HATALI_GIRIS);
                }
                Senkron s = senkronlar.get(Long.valueOf(p.get("syncId")));
                if (s == null || !s.kurye.equals(k[0] + "|" + k[1])) {
                    return kacis("Unknown syncId: " + p.get("syncId"));
                }
                senkronlar.remove(Long.valueOf(p.get("syncId")));
                for (Gorev g : s.gorevler) {
                    g.teslimEdildi = true;
                }
                return "Ok";
            }
            case "CheckGorevAdet": {
                String[] k = kurye(p.get("companyCode"), p.get("kry_kod"), p.get("kry_password"));
                if (k == null) {
                    return "<Firmalar></Firmalar>" + el("vOk", HATALI_GIRIS);
                }
                StringBuilder sb = new StringBuilder("<Firmalar>");
                for (Gorev g : gorevleri(k[0] + "|" + k[1])) {
                    if (!g.teslimEdildi) {
                        String yer = g.alan.get("krg_yer");
                        sb.append(el("string", yer.isEmpty() ? g.alan.get("krg_yetkili") : yer));
                    }
                }
                return sb.append("</Firmalar>") + el("vOk", "Ok");
            }
            case "SetAsRead2": {
                String[] k = kurye(p.get("companyCode"), p.get("userKod"), p.get("password"));
                if (k == null) {
                    return kacis(HATALI_GIRIS);
                }
                Gorev g = gorev(k[0] + "|" + k[1], p.get("krg_sno"));
                if (g == null) {
                    return kacis("Unknown task: " + p.get("krg_sno"));
                }
                g.goruldu = true;
                return "Ok";
            }
            case "SetPodKapama": {
                String[] k = kurye(p.get("companyCode"), p.get("userKod"), p.get("password"));
                if (k == null) {
                    return kacis(HATALI_GIRIS);
                }
                Gorev g = gorev(k[0] + "|" + k[1], p.get("krg_sno"));
                if (g == null) {
                    return kacis("Unknown task: " + p.get("krg_sno"));
                }
                if (!g.alan.get("krg_durum").equals("30")) {
                    return kacis("Task " + p.get("krg_sno") + " is not open (status " + g.alan.get("krg_durum") + ")");
                }
                g.alan.put("krg_durum", Boolean.parseBoolean(p.get("Sorunlu")) ? "50" : "100");
                g.kapama = p;
                return "Ok";
            }
            case "GetProblemList": {
                StringBuilder sb = new StringBuilder();
                for (String[] pr : problemler) {
                    sb.append("<ProblemKod>").append(el("Kod", pr[0])).append(el("AciklamaTr", pr[2]))
                            .append(el("AciklamaEn", pr[3])).append(el("Tip", pr[1])).append("</ProblemKod>");
                }
                return sb.toString();
            }
            case "GetSmsMesajList": {
                StringBuilder sb = new StringBuilder();
                for (String[] sms : smsler) {
                    if (sms[0].equals(p.get("srk_kod"))) {
                        sb.append("<SmsMesaj>").append(el("title", sms[1])).append(el("mesaj", sms[2]))
                                .append("</SmsMesaj>");
                    }
                }
                return sb.toString();
            }
            case "getVersiyon":
                return el("aciklama", ayar.get("aciklama")) + el("versiyon", ayar.get("versiyon"))
                        + el("zorunlu", ayar.get("zorunlu"));
            case "UrunDurumKontrol": {
                String cwb = p.get("cwb");
                String[] gonderi = gonderiler.get(cwb);
                if (kurye(p.get("srk_kod"), p.get("userKod"), p.get("password")) == null || gonderi == null) {
                    String neden = gonderi == null ? "Shipment not found: " + cwb : HATALI_GIRIS;
                    return el("durum", 1) + el("cwbKod", cwb) + el("GW", "0") + el("VW", "0") + el("sonuc", neden)
                            + "<parcaUrunOzetListesi></parcaUrunOzetListesi>";
                }
                StringBuilder sb = new StringBuilder("<parcaUrunOzetListesi>");
                for (String[] parca : parcalar) {
                    if (parca[0].equals(cwb)) {
                        sb.append("<ParcaUrunOzet>").append(el("tanim", parca[1])).append(el("uyar", parca[2]))
                                .append("</ParcaUrunOzet>");
                    }
                }
                sb.append("</parcaUrunOzetListesi>");
                return el("durum", 0) + el("cwbKod", cwb) + el("GW", gonderi[1]) + el("VW", gonderi[2])
                        + el("sonuc", gonderi[3]) + sb;
            }
            case "SetCagriResim": {
                if (kurye(p.get("companyCode"), p.get("userKod"), p.get("password")) == null) {
                    return kacis(HATALI_GIRIS);
                }
                byte[] resim;
                try {
                    resim = Base64.getMimeDecoder().decode(p.getOrDefault("resimBase64", ""));
                } catch (IllegalArgumentException e) {
                    return kacis("resimBase64 is not Base64");
                }
                if (!resimMi(resim)) {
                    return kacis("resimBase64 is not a JPEG or PNG image");
                }
                resimler.put(p.get("cwb_kod"), resim);
                return "Ok";
            }
            case "SETKuryeKonum":
                if (!ayar.get("kid").equals(p.get("kid"))) {
                    return kacis("Wrong kid");
                }
                kuryeKonumlari.put(p.get("srk_kod") + "|" + p.get("kry_kod"),
                        new String[]{p.get("konumZaman"), p.get("enlem"), p.get("boylam")});
                return "Ok";
            case "SetFirmaLokasyon":
                firmaKonumlari.put(p.get("fir_sno"), new String[]{p.get("enlem"), p.get("boylam")});
                return "Ok";
            case "GetTokenMobil":
                if (!ayar.get("SecCode").equals(p.get("SecCode"))) {
                    return kacis("Wrong SecCode");
                }
                tokenlar.put(p.get("kullanici"), p.get("tokenCode"));
                return "Ok";
            case "GetAllMessageCourier":
            case "GetNewMessageCourier": {
                if (!ayar.get("passcode").equals(p.get("passcode"))) {
                    return el("basari", false) + "<Messagelist></Messagelist>";
                }
                boolean yeni = ad.equals("GetNewMessageCourier");
                StringBuilder sb = new StringBuilder("<Messagelist>");
                for (String[] m : mesajlar) {
                    if (m[0].equals(p.get("office")) && m[1].equals(p.get("couriername"))
                            && !(yeni && Boolean.parseBoolean(m[4]))) {
                        sb.append("<Message>").append(el("Id", m[2])).append(el("title", m[5]))
                                .append(el("message", m[6])).append(el("SendDate", m[3]))
                                .append(el("Isread", m[4])).append("</Message>");
                        if (yeni) {
                            m[4] = "true";
                        }
                    }
                }
                return el("basari", true) + sb.append("</Messagelist>");
            }
            case "SanalPosistek2":
                if (!ayar.get("asepass").equals(p.get("asepass"))) {
                    throw new SoapHatasi("soap:Client", "Wrong asepass");
                }
                sanalPosIstekleri.add(p);
                return el("createurl", "http://api.courier.example/sanalpos/odeme/" + sanalPosIstekleri.size());
            default:
                throw new SoapHatasi("soap:Client", "Unknown method: " + ad);
        }
    }

    /** JPEG (FF D8 FF) or PNG (89 'P' 'N' 'G' CR LF 1A LF) magic bytes. */
    static boolean resimMi(byte[] b) {
        boolean jpeg = b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 && (b[2] & 0xff) == 0xff;
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
        boolean pngMi = b.length > png.length;
        for (int i = 0; pngMi && i < png.length; i++) {
            pngMi = b[i] == png[i];
        }
        return jpeg || pngMi;
    }
}

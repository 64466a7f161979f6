// Stand-in for ksoap2's HttpTransportSE: writes a SOAP 1.1 request, POSTs it with HttpURLConnection
// and reads the reply with the platform's XmlPullParser into SoapObject / SoapPrimitive / SoapFault.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpTransportSE {
    private final String url;
    public String requestDump;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        // requestDump is filled on every call here, while ksoap2 fills it only when its debug
        // field is set.
        requestDump = zarfYaz((SoapObject) envelope.bodyOut);
        byte[] istek = requestDump.getBytes(StandardCharsets.UTF_8);

        HttpURLConnection baglanti = (HttpURLConnection) new URL(url).openConnection();
        baglanti.setRequestMethod("POST");
        baglanti.setDoOutput(true);
        baglanti.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        baglanti.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        baglanti.setFixedLengthStreamingMode(istek.length);
        try (OutputStream cikis = baglanti.getOutputStream()) {
            cikis.write(istek);
        }

        int durum = baglanti.getResponseCode();
        boolean basarili = durum >= 200 && durum < 300;
        InputStream giris = basarili ? baglanti.getInputStream() : baglanti.getErrorStream();
        byte[] cevap = new byte[0];
        if (giris != null) {
            try (InputStream okunan = giris) {
                cevap = okunan.readAllBytes();
            }
        }

        if (basarili) {
            envelope.bodyIn = govdeOku(cevap);
            return;
        }
        // Servers answer a SOAP Fault with status 500; any other failure is an IOException.
        Object govde = null;
        try {
            govde = govdeOku(cevap);
        } catch (XmlPullParserException ex) {
        }
        if (!(govde instanceof SoapFault)) {
            throw new IOException("HTTP " + durum + " " + baglanti.getResponseMessage());
        }
        envelope.bodyIn = govde;
    }

    private static String zarfYaz(SoapObject metot) {
        // The envelope is always written in the SOAP 1.1 namespace, whatever version it was built
        // with. ksoap2 writes the SOAP 1.2 namespace for VER12.
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>")
                .append('<').append(metot.getName()).append(" xmlns=\"").append(kacis(metot.getNamespace())).append("\">");
        for (int i = 0; i < metot.getPropertyCount(); i++) {
            String ad = metot.getPropertyName(i);
            Object deger = metot.getProperty(i);
            if (deger == null) {
                xml.append('<').append(ad).append("/>");
            } else {
                xml.append('<').append(ad).append('>').append(kacis(String.valueOf(deger))).append("</").append(ad).append('>');
            }
        }
        return xml.append("</").append(metot.getName()).append("></soap:Body></soap:Envelope>").toString();
    }

    private static String kacis(String metin) {
        return metin.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // Returns the Body's first element: a SoapFault for a Fault, else what elemanOku makes of it.
    private static Object govdeOku(byte[] cevap) throws IOException, XmlPullParserException {
        XmlPullParserFactory fabrika = XmlPullParserFactory.newInstance();
        fabrika.setNamespaceAware(true);
        XmlPullParser okuyucu = fabrika.newPullParser();
        okuyucu.setInput(new ByteArrayInputStream(cevap), null);

        int olay = okuyucu.next();
        while (olay != XmlPullParser.START_TAG || !"Body".equals(okuyucu.getName())) {
            if (olay == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("no SOAP Body in the reply");
            }
            olay = okuyucu.next();
        }
        if (okuyucu.nextTag() != XmlPullParser.START_TAG) {
            return null;
        }
        Object eleman = elemanOku(okuyucu);
        if (!"Fault".equals(okuyucu.getName())) {
            return eleman;
        }
        SoapObject hata = (SoapObject) eleman;
        SoapFault fault = new SoapFault();
        fault.faultcode = hata.getProperty("faultcode").toString();
        fault.faultstring = hata.getProperty("faultstring").toString();
        return fault;
    }

    // The parser stands on a start tag. An element with child elements becomes a SoapObject with
    // one property per child in order; one with only text a SoapPrimitive; an empty one (or one with
    // only whitespace) a SoapObject without properties. Leaves the parser on the element's end tag.
    private static Object elemanOku(XmlPullParser okuyucu) throws IOException, XmlPullParserException {
        SoapObject nesne = new SoapObject(okuyucu.getNamespace(), okuyucu.getName());
        StringBuilder metin = new StringBuilder();
        while (okuyucu.next() != XmlPullParser.END_TAG) {
            if (okuyucu.getEventType() == XmlPullParser.START_TAG) {
                String ad = okuyucu.getName();
                nesne.addProperty(ad, elemanOku(okuyucu));
            } else if (okuyucu.getEventType() == XmlPullParser.TEXT) {
                metin.append(okuyucu.getText());
            }
        }
        if (nesne.getPropertyCount() == 0 && metin.toString().trim().length() > 0) {
            return new SoapPrimitive(metin.toString());
        }
        return nesne;
    }
}

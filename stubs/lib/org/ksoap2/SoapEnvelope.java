// Stand-in for ksoap2's SoapEnvelope (no registry serves ksoap2): the SOAP version constant and
// the outgoing and incoming body that HttpTransportSE.call writes and fills. Only SOAP 1.1 is written.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;

    public Object bodyOut;
    public Object bodyIn;

    /**
     * The version is ignored; ksoap2 keeps it to pick the envelope namespace.
     */
    public SoapEnvelope(int version) {
    }
}

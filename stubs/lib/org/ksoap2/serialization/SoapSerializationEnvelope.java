// Stand-in for ksoap2's SoapSerializationEnvelope: carries the request object out and the reply
// body back (see HttpTransportSE for the wire work).
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject soapObject) {
        bodyOut = soapObject;
    }

    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        // Always property 0 here; ksoap2 gives null for no property and a Vector for several.
        return ((SoapObject) bodyIn).getProperty(0);
    }
}

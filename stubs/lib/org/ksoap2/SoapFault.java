// Stand-in for ksoap2's SoapFault: a SOAP Fault read from a reply body.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    public String faultcode;
    public String faultstring;

    @Override
    public String getMessage() {
        return faultstring;
    }
}

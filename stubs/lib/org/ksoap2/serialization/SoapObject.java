// Stand-in for ksoap2's SoapObject: a named element whose properties (name, value) keep their order.
// Used both for the request's method element and for reply elements that hold child elements.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    private final String namespace;
    private final String name;
    private final List<String> adlar = new ArrayList<>();
    private final List<Object> degerler = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(String name, Object value) {
        adlar.add(name);
        degerler.add(value);
        return this;
    }

    public Object getProperty(int index) {
        return degerler.get(index);
    }

    public Object getProperty(String name) {
        int sira = adlar.indexOf(name);
        if (sira < 0) {
            throw new RuntimeException("illegal property: " + name);
        }
        return degerler.get(sira);
    }

    public String getPropertyName(int index) {
        return adlar.get(index);
    }

    public int getPropertyCount() {
        return degerler.size();
    }

    // An element without properties prints as empty text, so an empty reply value prints as "".
    @Override
    public String toString() {
        // ksoap2 prints name{} instead, hence its familiar anyType{} for empty values.
        if (degerler.isEmpty()) {
            return "";
        }
        StringBuilder yazi = new StringBuilder(name).append('{');
        for (int i = 0; i < degerler.size(); i++) {
            yazi.append(adlar.get(i)).append('=').append(degerler.get(i)).append("; ");
        }
        return yazi.append('}').toString();
    }
}

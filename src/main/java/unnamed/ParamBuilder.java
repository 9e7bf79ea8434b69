/*
 * Collects values and key=value pairs as strings in order. For example, append(1).appendPair("a",
 * 2) prints as "[1, a=2]".
 */
package unnamed;

import java.util.ArrayList;

public final class ParamBuilder {
    public final ArrayList parts = new ArrayList();

    public ParamBuilder append(Object value){
        parts.add(String.valueOf(value));
        return this;
    }
    public ParamBuilder appendPair(String key, Object value){
        parts.add(key + "=" + value);
        return this;
    }
    @Override
    public String toString(){
        return parts.toString();
    }
}

/*
 * Holds five Long values keyed by the integers 0 to 4: the constructor reads them from the map
 * that parse returns for the JSON string, leaving all five null when that map is null, and toMap
 * writes them back under the same keys.
 */
package unnamed;

import java.util.HashMap;

public final class LongQuintet extends LongMapBase {

    public Long first;
    public Long second;
    public Long third;
    public Long fourth;
    public Long fifth;

    public LongQuintet(String json) {
        HashMap map = parse(json);
        if (map != null) {
            // The literal 0 boxes to Integer, so only Integer keys match here.
            this.first = (Long) map.get(0);
            this.second = (Long) map.get(1);
            this.third = (Long) map.get(2);
            this.fourth = (Long) map.get(3);
            this.fifth = (Long) map.get(4);
        }
    }

    @Override
    public final HashMap toMap() {
        HashMap map = new HashMap();
        map.put(0, this.first);
        map.put(1, this.second);
        map.put(2, this.third);
        map.put(3, this.fourth);
        map.put(4, this.fifth);
        return map;
    }
}

/*
 * Pairs each NMEA 2000 direction with a numeric id and a label, and looks a constant up by its id.
 */
package other;

public enum N2kDirection {
    
    NONE(-1,""),
    TRANSMIT(0,"transmit"),
    INPUT(1,"receive");
    
    int id;
    String name;
    
    N2kDirection(int t, String n)
    {
        id = t;
        name = n;
    }
    
    public int getId() {
        return id;
    }
    
    public String getName() {
        return name;
    }
    
    /**
     * Scans the constants in declaration order for an equal id. For example, 0 gives TRANSMIT, and
     * any unknown value gives NONE.
     */
    public static N2kDirection fromInteger(int value)
    {
        for(N2kDirection d : N2kDirection.values())
        {
            if(d.id == value)
            {
                return d;
            }
        }
        
        return NONE;
    }
}

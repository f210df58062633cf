/*
 * Pairs each channel direction with a numeric id and a lowercase label, and turns label text back
 * into a constant.
 */
package other;

public enum Direction {
    
    NONE(-1,""),
    BOTH(0,"both"),
    INPUT(1,"input"),
    OUTPUT(2,"output");
    
    int id;
    String name;
    
    Direction(int t, String n)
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
     * Matches the label ignoring case. Unmatched text, including null, falls through to NONE
     * instead of throwing.
     */
    public static Direction fromString(String s)
    {
        for(Direction d : Direction.values())
        {
            if(d.getName().equalsIgnoreCase(s))
            {
                return d;
            }
        }
        
        return NONE;
    }
}

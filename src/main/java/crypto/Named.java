/*
 * Contract for items that expose a name through getName2 and an enabled flag.
 */
package crypto;

public interface Named {
    public String getName2();

    public boolean isEnabled();
}

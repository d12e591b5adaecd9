// Stand-in for a Firebase component that the screens start; starting it has no effect here.
package v2;

public class c_2 {
    public void c() {
    }
}

// Stand-in for the only member of androidx.appcompat.app.c0_2 that billing.BuyHelper names, on a
// path that ListFactory's empty lists never take.
package androidx.appcompat.app;

public class c0_2 {
    public static void a(Object o) {
    }
}

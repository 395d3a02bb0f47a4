/*
 * Supplies a new, empty, untyped ArrayList on each call.
 */
package billing;

import java.util.ArrayList;

public abstract class ListFactory {

    public static ArrayList createList() {
        return new ArrayList();
    }

}

/*
 * Final subclass of ViewAdapterBase that adds no members of its own.
 */
package app.view;

import app.view.base.ViewAdapterBase;

public final class ViewAdapterB extends ViewAdapterBase {

}

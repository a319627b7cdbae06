/* Stand-in for the maker's moui presenter type: what an MVPActivity is typed by. */
package com.fenrorex.moui.common.mvp;

public interface IPresenter {
}

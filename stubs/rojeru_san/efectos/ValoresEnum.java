// Stand-in for rojeru_san.efectos.ValoresEnum (unserved Swing library): the icon and panel shape
// names that the components take.
package rojeru_san.efectos;

public class ValoresEnum {

    public enum ICONS {
        ADD, ARCHIVE, ARROW_DROP_DOWN, ARROW_FORWARD, CHECK, CLEAR, CLOSE, DELETE, EMAIL,
        FILE_DOWNLOAD, FOLDER, INFO, INSERT_CHART, LIBRARY_BOOKS, LOCK, MONETIZATION_ON, PLUS_ONE,
        PRINT, RADIO_BUTTON_CHECKED, RECEIPT, RESTORE, SAVE, SEARCH, SHOPPING_CART, SYNC,
        VERTICAL_ALIGN_BOTTOM, VIEW_WEEK
    }

    public enum PANEL_FORMA { CIRCLE }
}

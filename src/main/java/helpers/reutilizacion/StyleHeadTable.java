package helpers.reutilizacion;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer of the tables: a centred, opaque label in the colours, font and height held in
 * its public fields (General.rederHeadTable sets them).
 */
public class StyleHeadTable implements TableCellRenderer {

    public Color backgroundHead = new Color(37, 45, 223);
    public Color foregroundHead = Color.white;
    public Font fontHead = new Font("Tahoma", Font.BOLD, 14);
    public int heightHead = 47;

    public StyleHeadTable() {
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // A null header value shows as empty text. A new label is built per call, so changing a
        // field takes effect on the next repaint.
        JLabel label = new JLabel(value == null ? "" : value.toString(), SwingConstants.CENTER);
        label.setOpaque(true);
        label.setBackground(backgroundHead);
        label.setForeground(foregroundHead);
        label.setFont(fontHead);
        // Only the height is forced; the width keeps the text's own size.
        label.setPreferredSize(new Dimension(label.getPreferredSize().width, heightHead));
        return label;
    }
}

package helpers.reutilizacion;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Draws the action cell of the list tables: one button per ActionsButtonsTable constant in the
 * cell's EnumSet (General.getTableAccion puts it there). The clicks are handled by RSButtonsAction.
 */
public class RSButtonsRenderer implements TableCellRenderer {

    public RSButtonsRenderer() {
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // No listener is given, so these buttons are only drawn; the editor's panel receives the
        // clicks. A value that is not a Set draws an empty cell.
        JPanel panel = crearPanel(value instanceof Set ? (Set<?>) value : Set.of(), null);
        if (isSelected) {
            // A selected row paints the selection colour; otherwise the panel stays transparent
            // over the table's background.
            panel.setOpaque(true);
            panel.setBackground(table.getSelectionBackground());
        }
        return panel;
    }

    /**
     * Builds the panel of buttons in the order of the set; each button carries its constant's
     * name as action command.
     */
    static JPanel crearPanel(Set<?> acciones, ActionListener listener) {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 4, 2));
        panel.setOpaque(false);
        // An EnumSet iterates in declaration order, so the buttons appear as Ver, Editar,
        // Eliminar.
        for (Object accion : acciones) {
            JButton boton = new JButton(accion.toString());
            boton.setActionCommand(accion.toString());
            boton.setFont(new Font("Tahoma", Font.BOLD, 11));
            boton.setForeground(Color.white);
            boton.setBackground(accion == ActionsButtonsTable.Ver ? General.bg_info
                    : accion == ActionsButtonsTable.Editar ? General.bg_warning : General.bg_danger);
            boton.setMargin(new Insets(2, 6, 2, 6));
            // The buttons never take keyboard focus.
            boton.setFocusable(false);
            if (listener != null) {
                boton.addActionListener(listener);
            }
            panel.add(boton);
        }
        return panel;
    }
}

package helpers.reutilizacion;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.util.EnumSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Editor of the action cell of the list tables. A click on a row button creates the controller
 * named in parametros[0] and calls its public method(Object id) named in the button's slot
 * (parametros[1] Ver, [2] Editar, [3] Eliminar) with the row's id from model column 0. A missing
 * or null slot means the button does nothing.
 */
public class RSButtonsAction extends AbstractCellEditor implements TableCellEditor, ActionListener {

    private final JTable tabla;
    private final Object[] parametros;
    private final EnumSet<ActionsButtonsTable> acciones;
    private Object valor;
    /**
     * Stays -1 until the first edit of a cell sets the clicked row.
     */
    private int fila = -1;

    public RSButtonsAction(JTable tabla, Object[] parametros, EnumSet<ActionsButtonsTable> acciones) {
        this.tabla = tabla;
        this.parametros = parametros;
        this.acciones = acciones;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        valor = value;
        fila = row;
        return RSButtonsRenderer.crearPanel(acciones, this);
    }

    @Override
    public Object getCellEditorValue() {
        return valor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Ver maps to slot 1, Editar to 2 and Eliminar to 3. The action command must be a
        // constant's name, which crearPanel sets.
        int slot = ActionsButtonsTable.valueOf(e.getActionCommand()).ordinal() + 1;
        // View row to model row, so a sorted or filtered table still yields the clicked row's id.
        // It is read before editing stops.
        Object id = tabla.getModel().getValueAt(tabla.convertRowIndexToModel(fila), 0);
        // Editing stops first: the called method may rebuild this table.
        fireEditingStopped();
        if (parametros.length <= slot || parametros[slot] == null) {
            return;
        }
        try {
            // A new controller per click. The class needs a public no-argument constructor.
            Object controlador = Class.forName(parametros[0].toString()).getDeclaredConstructor().newInstance();
            // The method must be public and take a single Object parameter.
            controlador.getClass().getMethod(parametros[slot].toString(), Object.class).invoke(controlador, id);
        } catch (InvocationTargetException ex) {
            // Logs the exception thrown inside the called method rather than its wrapper. This
            // catch must come before ReflectiveOperationException.
            Logger.getLogger(RSButtonsAction.class.getName()).log(Level.SEVERE, parametros[slot].toString(), ex.getCause());
        } catch (ReflectiveOperationException ex) {
            Logger.getLogger(RSButtonsAction.class.getName()).log(Level.SEVERE, parametros[slot].toString(), ex);
        }
    }
}

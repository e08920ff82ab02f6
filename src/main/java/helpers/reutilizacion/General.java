/*
 * Shared static helpers for a Swing desktop app, plus one small serial-number generator. Table
 * helpers fill a JTable's DefaultTableModel from a JDBC ResultSet: numbers are formatted with the
 * shared formateaMiles, nulls become empty strings, and one column can hold action buttons built
 * by crearPanelBotones and shown through configurarColumnaBotones. Other helpers format dates,
 * build INSERT statements by string concatenation, open file choosers and copy or delete files.
 * Keyboard helpers bind a key to move focus or click buttons, and aplicar walks a container tree
 * to bind Enter to matching buttons. All static state (colours, formatters, resource folders) is
 * set in static initializers when the class loads, so it is ready before any helper runs.
 */
package helpers.reutilizacion;

import RSMaterialComponent.RSButtonIconOne;
import RSMaterialComponent.RSButtonMaterialIconOne;

import controllers.UsuariosController;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

import notificaciones.Utils;

import rojeru_san.efectos.ValoresEnum;

/**
 * Mostly a static toolbox; only generar, serie, num, dato and idUsuarios need an instance, so each
 * instance keeps its own serial.
 */
public class General {
 
    /**
     * Strong accent colours set once in the static block; they are public and mutable, so any
     * caller can recolour them for every screen.
     */
    public static Color bg_primary;
    public static Color bg_success;
    public static Color bg_danger;
    public static Color bg_warning;
    public static Color bg_info;
    public static Color bg_white;
    
    /**
     * Light-theme palette; the primary, success, danger, warning and info entries get the same RGB
     * values as the matching bg_ colours.
     */
    public static Color light_bg, light_card, light_sidebar;
    public static Color light_primary, light_success, light_danger, light_warning, light_info;
    public static Color light_text_main, light_text_sec;

    /**
     * Pattern "###,###" has no decimal part, so a value is rounded to a whole number before
     * grouping, and the grouping symbol follows the default locale.
     */
    public static DecimalFormat formateaMiles;
    /**
     * Pattern "#.##" keeps at most two decimals and drops trailing zeros, e.g. 3.14159 gives 3.14
     * and 2.50 gives 2.5 (the decimal symbol follows the default locale).
     */
    public static DecimalFormat formatoquitardecimales;

    public static SimpleDateFormat sdf;
    /**
     * Fixed Windows-style folder; RESOURCES2 is built under the user's home folder and always ends
     * with a separator, so a file name can be appended directly.
     */
    public static String RESOURCES; 
    public static String RESOURCES2;

    private final int cont = 1;
    /**
     * Holds the last string built by generar and returned by serie; it stays empty until generar
     * runs.
     */
    private String num = "";

    public String idUsuarios = null;
  


    /**
     * Copies the four style values into a new StyleHeadTable and installs it as the header's
     * default renderer, so every header column that has no renderer of its own uses it.
     */
    public static void rederHeadTable(JTable tabla, int heightHead, Color backgroundHead, Color foregroundHead, Font fontHead) {
        StyleHeadTable headTable = new StyleHeadTable();
        headTable.backgroundHead = backgroundHead;
        headTable.foregroundHead = foregroundHead;
        headTable.fontHead = fontHead;
        headTable.heightHead = heightHead;
        tabla.getTableHeader().setDefaultRenderer(headTable);
    }

    /**
     * The model must be a DefaultTableModel or the cast fails. The new row puts data[0] first, the
     * button panel second, and shifts the rest right by one. For example, {A, B, C} becomes {A,
     * panel, B, C}. An empty data array fails at data[0].
     */
    public static void listarProductosIA(JTable tabla, Object[] data, BotonTipo[] botones, ActionListener extra) {
        DefaultTableModel modelo = (DefaultTableModel) tabla.getModel();

        // Crear panel de botones usando helper
        JPanel panelBotones = crearPanelBotones(tabla, extra, botones);

        // Fila reorganizada: primera columna = data[0], segunda columna = botones
        Object[] fila = new Object[data.length + 1];
        // Column 0 keeps the first data value so the button panel can go in column 1.
        fila[0] = data[0];         // Código
        fila[1] = panelBotones;        // Botón acción
        // Starts at 1 because data[0] is already placed; element i goes to i + 1.
        for (int i = 1; i < data.length; i++) {
            fila[i + 1] = data[i];
        }

        // Column 1 gets the renderer and editor after the row is added; configurarColumnaBotones
        // only installs them the first time.
        modelo.addRow(fila);

        // Renderer y editor para columna 1 (acciones)
        configurarColumnaBotones(tabla, 1);
    }
    // Enum para controlar qué botones mostrar
    public enum BotonTipo {
        /**
         * Order and repeats in the array passed to crearPanelBotones decide the buttons shown; a
         * repeated constant adds another button of that kind.
         */
        ELIMINAR, DETALLE, LIMPIAR

    }

    /**
     * Buttons are added left to right in the order of tipos, with 5 px gaps, on a transparent
     * panel so the cell background shows through.
     */
    public static JPanel crearPanelBotones(JTable tabla, ActionListener extra, BotonTipo... tipos) {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 2));
        panel.setOpaque(false);

        for (BotonTipo tipo : tipos) {
            switch (tipo) {
                // Red round delete button; it only removes a row while the table is editing a
                // cell, which is how a click inside the button column reaches it.
                case ELIMINAR -> {
                    RSButtonIconOne btnEliminar = new RSButtonIconOne();
                    btnEliminar.setBackground(new Color(204, 0, 0));
                    btnEliminar.setIcons(ValoresEnum.ICONS.DELETE);
                    btnEliminar.setSizeIcon(20f);
                    btnEliminar.setRound(100);
                    btnEliminar.setToolTipText("Eliminar");
                    btnEliminar.addActionListener(e -> {
                        // getEditingRow is -1 when no cell is being edited; then nothing is
                        // removed, but extra still runs.
                        int fila = tabla.getEditingRow();
                        if (fila >= 0) {
                            // Editing is stopped before removeRow so the editor is not left
                            // pointing at a row that no longer exists.
                            if (tabla.isEditing()) {
                                tabla.getCellEditor().stopCellEditing();
                            }
                            ((DefaultTableModel) tabla.getModel()).removeRow(fila);
                        }
                        // The caller's listener gets the same event after the removal, for example
                        // to recompute totals; null means no follow-up.
                        if (extra != null) {
                            extra.actionPerformed(e);
                        }
                    });
                    panel.add(btnEliminar);
                }
                // Each click opens a new empty 300x200 window centred on screen; no row data is
                // passed to it.
                case DETALLE -> {
                    RSButtonIconOne btnDetalle = new RSButtonIconOne();
                    btnDetalle.setBackground(new Color(0, 102, 204));
                    btnDetalle.setIcons(ValoresEnum.ICONS.INFO);
                    btnDetalle.setSizeIcon(20f);
                    btnDetalle.setToolTipText("Detalles");
                    btnDetalle.addActionListener(e -> {
                        // Aquí puede ir la lógica de detalles
                        JFrame detalles = new JFrame("Detalles del producto");
                        detalles.setSize(300, 200);
                        detalles.setLocationRelativeTo(null);
                        detalles.setVisible(true);
                    });
                    panel.add(btnDetalle);
                }
                // Only prints to standard output; it does not change the table.
                case LIMPIAR -> {
                    RSButtonIconOne btnLimpiar = new RSButtonIconOne();
                    btnLimpiar.setBackground(new Color(255, 153, 0));
                    btnLimpiar.setIcons(ValoresEnum.ICONS.CLEAR);
                    btnLimpiar.setSizeIcon(20f);
                    btnLimpiar.setToolTipText("Limpiar");
                    btnLimpiar.addActionListener(e -> {
                        System.out.println("Limpiar campo");
                    });
                    panel.add(btnLimpiar);
                }
            }
        }

        // The same panel object is what the cell shows; its buttons keep references to tabla and
        // extra.
        return panel;
    }

    // Configuración de renderer/editor de botones
    public static void configurarColumnaBotones(JTable tabla, int col) {
        // Solo si no se asignaron antes
        if (tabla.getColumnModel().getColumn(col).getCellRenderer() == null) {
            // A TableColumn has no renderer until one is set, so the button renderer is installed
            // only on the first call and later calls keep it.
            tabla.getColumnModel().getColumn(col).setCellRenderer(new BotonTablaRenderer());
        }
        if (tabla.getColumnModel().getColumn(col).getCellEditor() == null) {
            // The editor is what makes the buttons clickable inside the cell; it gets a null
            // argument here.
            tabla.getColumnModel().getColumn(col).setCellEditor(new BotonTablaEditor(null));
        }
    }

    /**
     * Column indexes are model-order positions in the column model; an index outside 0 to count-1
     * is skipped silently. Null maps or lists skip that step.
     */
    public static void configurarTabla(JTable tabla, Map<Integer, Integer> anchosColumnas, List<Integer> columnasOcultas, boolean autoResizeDeshabilitado) {
        if (autoResizeDeshabilitado) {
            tabla.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        }

        TableColumnModel columnModel = tabla.getColumnModel();

        // Configurar anchos
        if (anchosColumnas != null) {
            // Setting min, preferred and max to the same value pins the width so the user cannot
            // resize that column.
            for (Map.Entry<Integer, Integer> entry : anchosColumnas.entrySet()) {
                int columna = entry.getKey();
                int ancho = entry.getValue();
                if (columna >= 0 && columna < columnModel.getColumnCount()) {
                    columnModel.getColumn(columna).setMinWidth(ancho);
                    columnModel.getColumn(columna).setPreferredWidth(ancho);
                    columnModel.getColumn(columna).setMaxWidth(ancho);
                }
            }
        }

        // Ocultar columnas
        if (columnasOcultas != null) {
            // Runs after the widths step, so a column that is both sized and hidden ends up with
            // width 0.
            for (int columna : columnasOcultas) {
                if (columna >= 0 && columna < columnModel.getColumnCount()) {
                    columnModel.getColumn(columna).setMinWidth(0);
                    columnModel.getColumn(columna).setMaxWidth(0);
                    columnModel.getColumn(columna).setPreferredWidth(0);
                }
            }
        }
    }

    /**
     * Replaces the table's model with a new one that reuses the current header names. Rows are
     * filled from rs in columsDB order, so columsDB index i is table column i. Any exception,
     * including a SQL error or a column-count mismatch, is printed and the method returns with the
     * rows added so far.
     */
    public static void getTableAccion(ResultSet rs, JTable tabla, String[] columsDB, int columnAccion, EnumSet<ActionsButtonsTable> acciones, String[] columnasOcultar) {
        try {

            int totalColumnas = tabla.getColumnCount();
            String[] nombresVista = new String[totalColumnas];
            for (int i = 0; i < totalColumnas; i++) {
                nombresVista[i] = tabla.getColumnName(i);
            }

            // Only the action column is editable, so its cell editor can receive button clicks
            // while other cells stay read-only.
            DefaultTableModel modelo = new DefaultTableModel(null, nombresVista) {
                @Override
                public boolean isCellEditable(int row, int column) {
                    // With columnAccion set to -1, no cell is editable.
                    return column == columnAccion;
                }
            };
            tabla.setModel(modelo);

            // Each row array is as long as columsDB; if it is shorter than the table's column
            // count, the trailing cells stay empty.
            while (rs.next()) {
                Object[] fila = new Object[columsDB.length];
                for (int i = 0; i < columsDB.length; i++) {
                    if (i == columnAccion) {
                        // Every row gets the same EnumSet instance, which the action column's
                        // renderer or editor reads to decide which buttons to show.
                        fila[i] = acciones;
                    } else {
                        Object valor = rs.getObject(columsDB[i]);

                        // Column 0 keeps the raw database value with no thousands formatting.
                        if (i == 0) {
                            // --- COLUMNA POSICION: Se envía el valor limpio para que el Renderer lo procese ---
                            fila[i] = valor;
                        } else {
                            // --- RESTO DE COLUMNAS: Se aplica el formato de miles normal ---
                            if (valor instanceof Number) {
                                // A number becomes a grouped whole-number string, e.g. 1234.6
                                // gives "1,235" with comma grouping, so the cell holds text rather
                                // than a Number afterwards.
                                fila[i] = formateaMiles.format(((Number) valor).doubleValue());
                            } else {
                                // SQL NULL is shown as an empty cell.
                                fila[i] = (valor == null) ? "" : valor;
                            }
                        }
                    }
                }
                modelo.addRow(fila);
            }

            // Ocultar columnas según parámetro
            if (columnasOcultar != null) {
                // Names are compared in lower case, so "Id" in columnasOcultar hides the database
                // column "ID".
                Set<String> ocultar = new HashSet<>();
                for (String c : columnasOcultar) {
                    ocultar.add(c.toLowerCase());
                }
                for (int i = 0; i < columsDB.length; i++) {
                    // Column i is hidden because database column i was placed at table column i;
                    // the three widths are set to 0 so the user cannot drag it open.
                    if (ocultar.contains(columsDB[i].toLowerCase())) {
                        tabla.getColumnModel().getColumn(i).setMinWidth(0);
                        tabla.getColumnModel().getColumn(i).setMaxWidth(0);
                        tabla.getColumnModel().getColumn(i).setPreferredWidth(0);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the existing model and its columns, removes all rows, then appends one row per result
     * row. The action column is left null for its renderer to fill. A SQLException is logged and
     * the rows added so far remain.
     */
    public static void getTableAccion(ResultSet rs, JTable tabla, String[] colums, int columnAccion) {
        DefaultTableModel modeloTabla = (DefaultTableModel) tabla.getModel();
        // Removes rows one at a time from the top until the model is empty.
        while (modeloTabla.getRowCount() > 0) {
            modeloTabla.removeRow(0);
        }
        try {
            // One array is refilled for every row; DefaultTableModel.addRow turns it into a new
            // row vector, so earlier rows are not changed.
            Object[] datos = new Object[colums.length];
            while (rs.next()) {
                for (int i = 0; i < colums.length; i++) {

                    // The action column is never read from rs, so colums may hold any placeholder
                    // at that index.
                    if (i == columnAccion) {
                        datos[i] = null;
                    } else {
                        Object valor = rs.getObject(colums[i]);
                        // Aplicas simplemente el formato de miles global para las demás columnas
                        if (valor instanceof Number) {
                            datos[i] = formateaMiles.format(((Number) valor).doubleValue());
                        } else {
                            datos[i] = (valor == null) ? "" : valor;
                        }
                    }
                }
                // Other columns follow the same rule as the EnumSet version: numbers become
                // grouped strings and NULL becomes "".
                modeloTabla.addRow(datos);
            }
        } catch (SQLException ex) {
            Logger.getLogger(General.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Clears the model and copies result values as they are, except for a column named exactly
     * "precio".
     */
    public static void getTable(ResultSet rs, JTable tabla, String[] colums) {
        DefaultTableModel modeloTabla = (DefaultTableModel) tabla.getModel();
        while (modeloTabla.getRowCount() > 0) {
            modeloTabla.removeRow(0);
        }
        try {
            Object[] datos = new Object[colums.length];
            while (rs.next()) {
                for (int i = 0; i < colums.length; i++) {
                    datos[i] = rs.getObject(colums[i]);
                    // The name match is case-sensitive. The price is re-read as text and parsed,
                    // so a non-numeric text value throws NumberFormatException, which this catch
                    // does not handle.
                    if (colums[i].equals("precio") && datos[i] != null) {
                        datos[i] = formateaMiles.format(Double.parseDouble(rs.getString("precio")));
                    }
                }
                modeloTabla.addRow(datos);
            }
        } catch (SQLException ex) {
            Logger.getLogger(General.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns local time as "yyyy-MM-dd HH:mm:ss", the same layout as getFechaMysql.
     */
    public static String getNow() {
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime now = LocalDateTime.now();
        return dtf.format(now);
    }

    /**
     * An invalid pattern throws IllegalArgumentException from ofPattern.
     */
    public static String getFormatoDateNow(String patron) {
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern(patron);
        LocalDateTime now = LocalDateTime.now();
        return dtf.format(now);
    }

    /**
     * Current time in milliseconds since the epoch.
     */
    public static long getTime() {
        return Calendar.getInstance().getTime().getTime();
    }

    /**
     * Builds a new SimpleDateFormat per call, so concurrent callers share no parser state.
     */
    public static Date toDate(String date, String formato) {
        try {
            return new SimpleDateFormat(formato).parse(date);
        } catch (ParseException ex) {
            Logger.getLogger(General.class.getName()).log(Level.SEVERE, null, ex);
            // A string that does not match formato is logged and gives null, so callers must check
            // before using the result.
            return null;
        }
    }

    /**
     * Accepts only ISO form yyyy-MM-dd; anything else throws DateTimeParseException.
     */
    public static LocalDate toLocalDate(String date) {
        return LocalDate.parse(date);
    }

    /**
     * A null fecha throws from format.
     */
    public static String getFechaMysql(Date fecha) {
        DateFormat formato = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formato.format(fecha);
    }

    public static String getFormatoDate(String patron, Date dateCita) {
        return new SimpleDateFormat(patron).format(dateCita);
    }

    /**
     * Reads "id" from the shared session of UsuariosController; the cast fails with
     * ClassCastException if the stored value is not a String.
     */
    public static String getUsuario() {
        return (String) UsuariosController.sesion.getValue("id");
    }

    // Escapa barras invertidas y comillas simples para usar el valor dentro de un literal SQL
    private static String escaparValor(Object valor) {
        // Backslashes are doubled first, then each single quote becomes two. For example, O'Neil
        // becomes O''Neil and a\b becomes a\\b. A null value becomes the text "null".
        return String.valueOf(valor).replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Produces one statement string; column names and the table name are inserted as given.
     * Example: table t, columns {a, b}, values {"x", ""} gives INSERT INTO t (a,b) VALUES
     * ('x',NULL).
     */
    public static String getSQLInsert(String table, Object[] Columnas, Object[] Valores) {
        String sql = "INSERT INTO " + table + " (";
        for (int i = 0; i < Columnas.length; i++) {
            // The last column is written without a trailing comma; every other column gets one.
            if (i == Columnas.length - 1) {
                sql += Columnas[i];
            } else {
                sql += Columnas[i] + ",";
            }
        }
        sql += ") VALUES (";

        for (int i = 0; i < Valores.length; i++) {
            if (i == Valores.length - 1) {
                // An empty string becomes SQL NULL with no quotes. A null element throws
                // NullPointerException at equals.
                if (Valores[i].equals("")) {
                    sql += "NULL";
                } else {
                    // Every other value is quoted as text, numbers included, after escaping.
                    sql += "'" + escaparValor(Valores[i]) + "'";
                }

            } else {
                if (Valores[i].equals("")) {
                    sql += "NULL" + ",";
                } else {
                    sql += "'" + escaparValor(Valores[i]) + "',";
                }

            }
        }
        // With empty arrays the result is INSERT INTO t () VALUES ().
        sql += ")";
        return sql;
    }

    /**
     * Shows a save dialog and writes imagen as PNG. It returns true only when the user confirms
     * and the write succeeds; cancelling or an IOException returns false.
     */
    public static boolean getGuardarImagen(BufferedImage imagen) {
        // Nimbus is only a trigger here: if it is installed, the global look and feel is switched
        // to the system one before the chooser is built. This affects every component created
        // afterwards.
        for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
            if ("Nimbus".equals(info.getName())) {
                try {

                    // break stops the loop after the first successful switch; a failure is logged
                    // and the loop keeps scanning.
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                    break;
                } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
                    Logger.getLogger(General.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        // The PNG filter is added as an extra choice, so the dialog still offers "All Files" as
        // well.
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setDialogTitle("Guardar Código");
        FileFilter filter = new FileNameExtensionFilter("Codigo Image", "PNG");
        fileChooser.addChoosableFileFilter(filter);
        int respuesta = fileChooser.showSaveDialog(null);

        if (respuesta == JFileChooser.APPROVE_OPTION) {
            File guardarBarras = fileChooser.getSelectedFile();
            // The check is case-sensitive, so "codigo.PNG" is saved as "codigo.PNG.png".
            if (!guardarBarras.toString().endsWith(".png")) {
                guardarBarras = new File(fileChooser.getSelectedFile() + ".png");
            }
            try {
                // An existing file with that name is overwritten without asking.
                ImageIO.write(imagen, "png", guardarBarras);
                return true;
            } catch (IOException ex) {
                Logger.getLogger(General.class
                        .getName()).log(Level.SEVERE, null, ex);
                return false;
            }
        }
        // Reached when the dialog is cancelled or closed.
        return false;
    }

    /**
     * Same look-and-feel switch as getGuardarImagen, then an open dialog limited to jpg and png;
     * it returns the absolute path, or null if cancelled.
     */
    public static String getFoto() {
        for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
            if ("Nimbus".equals(info.getName())) {
                try {

                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                    break;
                } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
                    Logger.getLogger(General.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        JFileChooser fc = new JFileChooser();
        FileNameExtensionFilter filtro = new FileNameExtensionFilter("JPG y PNG", "jpg", "png");

        fc.setFileFilter(filtro);
        // A null parent centres the dialog on screen, not over the caller's window.
        int respuesta = fc.showOpenDialog(null);

        if (respuesta == JFileChooser.APPROVE_OPTION) {
            File archivoImagen = fc.getSelectedFile();

            return archivoImagen.getAbsolutePath();
        } else {
            return null;
        }

    }

    /**
     * Lets the user pick a PDF; on approval the button's text becomes the bare file name and the
     * absolute path is returned, and on cancel the button is unchanged and null is returned.
     */
    public static String getPdf(RSButtonMaterialIconOne btn) {

        for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
            if ("Nimbus".equals(info.getName())) {
                try {
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                    break;
                } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
                    Logger.getLogger(General.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        JFileChooser j = new JFileChooser();
        FileNameExtensionFilter fi = new FileNameExtensionFilter("pdf", "pdf");
        j.setFileFilter(fi);
        int respuesta = j.showOpenDialog(null);
        if (respuesta == JFileChooser.APPROVE_OPTION) {
            // Prefixing "" turns the name into a String literally; the button shows only the name,
            // not the folder.
            btn.setText("" + j.getSelectedFile().getName());

            return j.getSelectedFile().getAbsolutePath();
        } else {
            return null;
        }
    }

    /**
     * Makes sure the RESOURCES2 folder exists, then copies DESDE to A. The folder that is created
     * is RESOURCES2, not A's parent, so A should point inside it. Returns false and prints the
     * stack trace on any IOException.
     */
    public static boolean copyImage2(String DESDE, String A) {

        // mkdirs creates any missing parent folders as well; its result is not checked, so a
        // failure only shows up later when the copy fails.
        File carpeta = new File(RESOURCES2);
        if (!carpeta.exists()) {
            carpeta.mkdirs(); // Esto creará todos los directorios necesarios.
        }

        Path DE = Paths.get(DESDE);
        Path A2 = Paths.get(A);

        // The copy overwrites an existing target and keeps attributes such as the last-modified
        // time where the file system supports it.
        CopyOption[] opciones = new CopyOption[]{
            StandardCopyOption.REPLACE_EXISTING,
            StandardCopyOption.COPY_ATTRIBUTES
        };
        try {
            Files.copy(DE, A2, opciones);
            return true;
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Same copy as copyImage2 but without creating any folder; a missing target folder makes
     * Files.copy throw, which is logged and gives false.
     */
    public static boolean copyImage(String DESDE, String A) {
        System.out.println(DESDE);
        System.out.println(DESDE);
        Path DE = Paths.get(DESDE);
        Path A2 = Paths.get(A);
        System.out.println(A2 + "");
        System.out.println(DE + "");
        CopyOption[] opciones = new CopyOption[]{
            StandardCopyOption.REPLACE_EXISTING,
            StandardCopyOption.COPY_ATTRIBUTES
        };
        try {

            // Paths.get can throw InvalidPathException for a malformed string; it runs outside
            // this try, so that exception reaches the caller.
            Files.copy(DE, A2, opciones);
            return true;
        } catch (IOException ex) {
            Logger.getLogger(General.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    static {
        // Runs once when the class loads, before any helper can read these fields.
        formateaMiles = new DecimalFormat("###,###");
        formatoquitardecimales = new DecimalFormat("#.##");
        bg_primary = new Color(1, 56, 228);
        bg_success = new Color(40, 167, 69);
        bg_danger = new Color(220, 53, 69);
        bg_warning = new Color(255, 136, 0);
        bg_info = new Color(51, 181, 229);
        bg_white = new Color(255, 255, 255);
        light_bg = new Color(248, 249, 250);      // Gris muy suave
        light_card = new Color(255, 255, 255);    // Blanco puro
        light_sidebar = new Color(241, 243, 245);  // Gris para menú lateral
        light_primary = new Color(1, 56, 228);    // Mantener tu azul corporativo
        light_success = new Color(40, 167, 69);
        light_danger = new Color(220, 53, 69);
        light_warning = new Color(255, 136, 0);
        light_info = new Color(51, 181, 229);
        // Textos
        light_text_main = new Color(33, 37, 41);   // Negro suave (más legible que negro puro)
        light_text_sec = new Color(108, 117, 125);  // Gris para descripciones
        // The Spanish locale fixes the weekday and month names whatever the system locale is.
        sdf = new SimpleDateFormat("EEEE dd 'de' MMMM 'de' yyyy ", new Locale("es", "ES"));
        // The user's home folder followed by miApp/resources/ with the platform separator, ending
        // with a separator.
        RESOURCES2 = System.getProperty("user.home") + File.separator + "miApp" + File.separator + "resources" + File.separator;
        RESOURCES = "C:/resources/";
    }
    /**
     * Declared after the first static block; static initializers run in text order, so the next
     * block changes these symbols before formateador is built from them.
     */
    public static final DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
    static {
        // With '.' for grouping and ',' for decimals, formateador turns 1234.5 into "1.234,5" on
        // any system locale.
        simbolos.setGroupingSeparator('.'); // Puntos para miles
        simbolos.setDecimalSeparator(','); // Coma para decimales (opcional)
    }
    /**
     * The pattern keeps at most two decimals, e.g. 1234567.891 gives "1.234.567,89".
     */
    public static final DecimalFormat formateador = new DecimalFormat("#,###.##", simbolos);

    /**
     * Last value passed to generar.
     */
    private int dato;

    /**
     * Builds a four-digit, zero-padded serial from dato + 1 and stores it in num. The first test
     * is always true and sets the unpadded number; a later matching range then replaces it with a
     * padded one. For example, 5 gives "0006", 9 gives "0010", 99 gives "0100", and 999 and 1000
     * give "1000" and "1001".
     */
    public void generar(int dato) {
        this.dato = dato;
        if (this.dato >= 1000 || this.dato < 1000) {

            int can = 1 + this.dato;

            num = "" + can;

        }
        // Range 99..998: the next number has three digits, so one zero is added, e.g. 150 gives
        // "0151".
        if (this.dato >= 99 && this.dato < 999) {

            int can = 1 + this.dato;

            num = "0" + can;

        }
        // Range 9..98: the next number has two digits, e.g. 9 gives "0010" and 41 gives "0042".
        if (this.dato >= 9 && this.dato < 99) {

            int can = 1 + this.dato;
            num = "00" + can;

        }
        // Below 9 the next number is one digit, e.g. 0 gives "0001". A negative dato also falls
        // here and keeps its minus sign after the zeros.
        if (this.dato < 9) {

            int can = 1 + this.dato;
            num = "000" + can;

        }

    }

    /**
     * Returns "" until generar has been called on this instance.
     */
    public String serie() {
        return num;
    }

    /**
     * Returns the result of File.delete: false when the file does not exist, is a non-empty
     * folder, or cannot be removed.
     */
    public static boolean eliminarFoto(String ruta) {
        File archivo = new File(ruta);
        if (archivo.delete()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Links the components in order to one key, pressed without modifiers. In a text field the key
     * moves focus to the next component. On a button it clicks the button, and on anything else it
     * moves focus on. The last element has no successor, so the key does nothing there unless it
     * is a button. Calling again with the same key replaces the earlier binding.
     */
    public static void configurarSecuenciaTecla(int keyCode, JComponent... secuenciaElementos) {
        for (int i = 0; i < secuenciaElementos.length; i++) {
            final JComponent actual = secuenciaElementos[i];
            // Each lambda captures its own actual and siguiente, so every component jumps to the
            // one after it.
            final boolean esUltimo = (i == secuenciaElementos.length - 1);
            // Referencia al "siguiente" paso. Si es el último, no hay referencia.
            final JComponent siguiente = esUltimo ? null : secuenciaElementos[i + 1];

            // -------------------------------------------------------
            // CASO A: Es TEXTFIELD (Comportamiento obligatorio: Cursor)
            // -------------------------------------------------------
            if (actual instanceof JTextField) {
                // WHEN_FOCUSED means the binding fires only while this component has focus, so the
                // same key can mean different things along the chain.
                InputMap im = actual.getInputMap(JComponent.WHEN_FOCUSED);
                ActionMap am = actual.getActionMap();
                // La tecla solo mueve el foco, nunca hace click.

                im.put(KeyStroke.getKeyStroke(keyCode, 0), "moverSiguiente");
                // Replacing the field's action under this key stops the key's default text-field
                // behaviour for it.
                am.put("moverSiguiente", new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // null only for the last element; the key is then ignored.
                        if (siguiente != null) {
                            siguiente.requestFocusInWindow();
                        }
                    }
                });

            } else {
                // -------------------------------------------------------
                // CASO B: Es BOTÓN o TABLA JUNTOS
                // Comportamiento deseado: Atajo "Click" en botón Y "Mover Foco" en tabla
                // -------------------------------------------------------
                InputMap im = actual.getInputMap(JComponent.WHEN_FOCUSED);
                // A button is clicked rather than moved past, so the chain stops at a button and
                // its action decides what gets focus next.
                ActionMap am = actual.getActionMap();
                im.put(KeyStroke.getKeyStroke(keyCode, 0), "accionSiguiente");
                // A JTable also uses WHEN_FOCUSED for keys like Enter, so with VK_ENTER this
                // binding replaces the table's default move-to-next-row action.
                am.put("accionSiguiente", new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // LÓGICA HÍBRIDA:
                        if (actual instanceof AbstractButton) {
                            // Si soy un BOTÓN, me presiono (Click)
                            ((AbstractButton) actual).doClick();
                        } else {
                            // Si soy TABLA (u otro), muevo el foco al siguiente elemento
                            if (siguiente != null) {
                                siguiente.requestFocusInWindow();
                            }
                        }
                    }
                });
            }
        }

        // Foco inicial en el primer elemento de la secuencia
        if (secuenciaElementos.length > 0) {
            // invokeLater defers the request until pending events are processed, so it works even
            // if the window is not yet shown when this is called.
            EventQueue.invokeLater(() -> {
                secuenciaElementos[0].requestFocusInWindow();
            });
        }
    }

    /**
     * Recursively walks every component under contenedor and binds Enter to each JButton, or
     * component whose class simple name contains "RSButton", whose text contains any keyword,
     * ignoring case. An empty keyword list binds nothing, and an empty string keyword matches
     * every button.
     */
    public static void aplicar(Container contenedor, String... palabrasClaveEjecutar) {
        // Only direct children are listed here; the recursion at the end reaches deeper levels.
        for (Component comp : contenedor.getComponents()) {

            // 1. FILTRO DE TIPO (Allowlist): Solo actuamos sobre botones
            // Ignoramos JTable, JList, JLabel, JTextField, etc.
            if (comp instanceof JComponent) {
                // Every JComponent is also a Container, so the recursion below also visits the
                // inside of buttons and tables.
                JComponent boton = (JComponent) comp;

                // Verificamos si es un JButton estándar O si tiene algo de "RS" (como tus RSButton)
                // Esto captura tus componentes personalizados sin romper JTables
                if (boton instanceof JButton || boton.getClass().getSimpleName().contains("RSButton")) {

                    // 2. Obtener Texto (con método seguro)
                    String textoBoton = obtenerTexto(boton).toLowerCase().trim();

                    // 3. VERIFICAR LISTA DE APROBACIÓN (Whitelist)
                    // Si el texto NO contiene nada de la lista, lo ignoramos
                    boolean esPermitido = false;

                    // Matching is substring-based: the keyword "guardar" also matches a button
                    // labelled "Guardar y salir".
                    for (String palabra : palabrasClaveEjecutar) {
                        if (textoBoton.contains(palabra.toLowerCase())) {
                            esPermitido = true;
                            break; // Con que coincida una, pasa. No necesitamos buscar más.
                        }
                    }

                    // More than one matching button in the same window can end up bound to Enter.
                    if (esPermitido) {
                        agregarEnter(boton);
                    }
                }
            }

            // 4. RECURSIVIDAD: Si el componente es un panel, entramos a buscar adentro
            if (comp instanceof Container) {
                // Panels and nested containers are searched with the same keywords at any depth.
                aplicar((Container) comp, palabrasClaveEjecutar);
            }
        }
    }

    // Método auxiliar para obtener el texto del componente
    private static String obtenerTexto(JComponent comp) {
        // AbstractButton is read directly; other components are read through a public getText
        // method found by reflection.
        try {
            if (comp instanceof AbstractButton) {
                return ((AbstractButton) comp).getText();
            } else {
                // Usamos reflexión SOLO para estos casos extraños, pero ya filtrados
                Method method = comp.getClass().getMethod("getText");
                // String.valueOf turns a null text into "null", which then takes part in keyword
                // matching.
                return String.valueOf(method.invoke(comp));
            }
        } catch (Exception e) {
            // A component with no public getText, or one whose call throws, is treated as having
            // no text and so never matches a non-empty keyword.
            return ""; // Si falla, devolvemos vacío y no lo agregamos
        }
    }

    /**
     * Binds Enter on the whole window, not just when this button has focus, to a click on it. The
     * binding is registered on components that are not AbstractButtons as well, but it then does
     * nothing for them.
     */
    public static void agregarEnter(JComponent boton) {
        String accion = "ENTER_CLICK";
        // WHEN_IN_FOCUSED_WINDOW bindings fire while any component in the same window has focus
        // and does not consume Enter itself.
        InputMap im = boton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap am = boton.getActionMap();
        // Mapeamos la tecla ENTER
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), accion);
        // Ejecutamos el doClick
        am.put(accion, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A disabled or hidden button ignores Enter, so switching a button off also
                // switches off its shortcut.
                if (boton.isEnabled() && boton.isVisible()) {
                    if (boton instanceof AbstractButton) {
                        ((AbstractButton) boton).doClick(); // Disparador lógico
                    }
                }
            }
        });
    }

   /**
    * Normalises scanned codes: upper-cases, turns the listed separators into '-', collapses runs
    * of '-' and drops anything other than A-Z, 0-9 and '-'. Example: " ab_12/x " becomes
    * "AB-12-X".
    */
   public static String normalizarCodigoScanner(String input) {
       // null gives "" rather than an exception.
       if (input == null) return "";
       // Upper-casing comes first so lower-case letters survive the final A-Z filter.
       input = input.trim().toUpperCase();

       // Reemplaza cualquier símbolo por guion normal
       input = input.replace("'", "-")      // comilla simple
                     .replace("_", "-")      // underline
                     .replace(" ", "-")      // espacio
                     .replace("?", "-")      // interrogación
                     .replace("/", "-")      // barra
                     .replace("\\", "-")     // barra invertida
                     .replace("+", "-")      // más
                     .replace(".", "-");     // punto

       // Collapsing runs before the last filter means hyphens separated only by removed characters
       // stay doubled, e.g. "A-#-B" gives "A--B".
       input = input.replaceAll("-+", "-"); // para evitar múltiples guiones seguidos

       // Eliminar cualquier otro carácter que no sea A-Z, 0-9 o -
       return input.replaceAll("[^A-Z0-9-]", "");
   }
    /**
     * Loads /resources/noimagen.png from the classpath through the notificaciones Utils class and
     * returns null, with a message on standard error, when it is not found.
     */
    public static ImageIcon loadDefaultImage() {
        // Cargar la imagen desde los recursos
        URL imageURL = Utils.class.getResource("/resources/noimagen.png");
        // getResource gives null for a missing resource, which would otherwise make ImageIcon
        // fail.
        if (imageURL != null) {
            return new ImageIcon(imageURL);
        } else {
            System.err.println("No se encontró la imagen por defecto");
            return null;
        }
    }

    /**
     * Adds '.' as the thousands separator by hand. Example: 1234567 has length 7 and 7 % 3 = 1, so
     * "1" comes first, then ".234" and ".567", giving "1.234.567". Every negative value is below
     * 1000 and is returned unchanged, e.g. -5000 gives "-5000".
     */
    public static String miles(int n) {
        if (n < 1000) {
            return n + "";
        } else {
            String s = "" + n;
            int len = s.length();
            // The first group holds the leftover digits; for 123456 it is empty and the loop
            // starts at 0 with no leading dot, giving "123.456".
            int i = len % 3;
            StringBuilder sb = new StringBuilder();
            sb.append(s.substring(0, i));

            // From i onward every chunk is exactly three digits, because i starts at len % 3.
            for (; i < len; i += 3) {
                if (i > 0) {
                    sb.append('.');
                }
                sb.append(s.substring(i, Math.min(i + 3, len)));
            }

            return sb.toString();
        }
    }

    /**
     * Packs title, message and type under the keys "titulo", "msg" and "type" into an
     * RSObjectArray and shows an Alert built from them, with jframe as its owner.
     */
    public static void showAlert(JFrame jframe, String title, String msg, String type) {
        // 1. Instanciar el contenedor con los datos de la alerta
        RSObjectArray datosAlert = new RSObjectArray();

        // 2. Poblar el objeto usando la clave de texto (Key) y su valor (Value)
        datosAlert.add("titulo", title);
        // The keys must match the ones Alert reads; a different spelling leaves that part of the
        // alert empty.
        datosAlert.add("msg", msg);
        datosAlert.add("type", type);

        // 3. Lanzar el diálogo
        Alert alert = new Alert(jframe, true, datosAlert);
        // Shown straight away; nothing else is done with the dialog afterwards.
        alert.setVisible(true);
    }

    /**
     * Rewrites the item number in column 2 as a 1-based position, e.g. after deleting the second
     * of three rows the remaining rows read 1 and 2.
     */
    public static void reenumerarItems(JTable tabla) {
        DefaultTableModel modelo = (DefaultTableModel) tabla.getModel();
        // The position column is fixed at index 2, so the table must have at least three columns.
        int itemCol = 2;
        for (int row = 0; row < modelo.getRowCount(); row++) {
            // Stores Integer values, not formatted strings.
            modelo.setValueAt(row + 1, row, itemCol);
        }
    }

}

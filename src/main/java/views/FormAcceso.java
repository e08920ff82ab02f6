/*
 * Builds the shared look and layout of the two access windows. titulo styles the white panel and
 * its heading. Each campo call styles one label, input and error label and attaches the submit
 * action to the input, and boton styles the submit button with that same action. disponer must run
 * last, once those parts are set up: it stacks the title, the field triples, the button and an
 * optional footer in a GroupLayout on the panel, makes the panel fill the window's content pane
 * and packs the window, so the window's size follows from these preferred sizes.
 */
package views;

import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import rojeru_san.efectos.ValoresEnum;

/**
 * Lo que comparten los formularios de acceso (Login y LoginServer): un panel blanco con un titulo,
 * campos con su etiqueta y su linea de error, y un boton.
 */
final class FormAcceso {

    /**
     * Only static helpers are offered, and the private constructor keeps the class from being
     * instantiated.
     */
    private FormAcceso() {
    }

    static void titulo(RSMaterialComponent.RSPanelMaterialGradient pnlForm, JLabel lblTitulo, int tamano, String texto) {
        pnlForm.setColorPrimario(new java.awt.Color(255, 255, 255));
        lblTitulo.setFont(new java.awt.Font("Segoe UI", 1, tamano)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(0, 0, 0));
        lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitulo.setText(texto);
    }

    /**
     * Applies the shared blue material colour, the icon and the placeholder, then passes the
     * label, input, error label and action to the common overload.
     */
    static void campo(JLabel etiqueta, String texto, RSMaterialComponent.RSTextFieldMaterialIcon txt, ValoresEnum.ICONS icono,
            String placeholder, JLabel error, ActionListener accion) {
        txt.setColorMaterial(new java.awt.Color(0, 0, 204));
        txt.setIcons(icono);
        txt.setPlaceholder(placeholder);
        campo(etiqueta, texto, (JTextField) txt, error, accion);
    }

    /**
     * Same as the text-field version but with no icon. The cast below compiles only because this
     * field type is a JTextField subclass.
     */
    static void campo(JLabel etiqueta, String texto, RSMaterialComponent.RSPasswordMaterialIcon txt,
            String placeholder, JLabel error, ActionListener accion) {
        txt.setColorMaterial(new java.awt.Color(0, 0, 204));
        txt.setPlaceholder(placeholder);
        campo(etiqueta, texto, (JTextField) txt, error, accion);
    }

    /**
     * The action becomes the field's ActionListener, so pressing Enter in the field runs the same
     * handler as the button. The error label gets a single space instead of empty text. A JLabel
     * with empty text and no icon has no height, so the space keeps the error row in the layout
     * and the form does not jump when a message appears.
     */
    private static void campo(JLabel etiqueta, String texto, JTextField txt, JLabel error, ActionListener accion) {
        etiqueta.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        etiqueta.setText(texto);
        txt.addActionListener(accion);
        error.setText(" ");
    }

    /**
     * The hover colour is a darker blue than the 0,0,204 background. The same listener as the
     * fields is attached, so a click and Enter share one handler.
     */
    static void boton(RSMaterialComponent.RSButtonMaterialIconOne boton, String texto, ValoresEnum.ICONS icono, ActionListener accion) {
        boton.setBackground(new java.awt.Color(0, 0, 204));
        boton.setForeground(new java.awt.Color(255, 255, 255));
        boton.setText(texto);
        boton.setBackgroundHover(new java.awt.Color(0, 0, 153));
        boton.setIcons(icono);
        boton.addActionListener(accion);
    }

    /**
     * Coloca en la ventana el titulo, los campos (de tres en tres: etiqueta, campo, error) del
     * ancho dado, el boton y, si los hay, dos componentes al pie (izquierda y derecha).
     */
    static void disponer(JFrame ventana, JComponent pnlForm, JLabel lblTitulo, int ancho, JComponent boton,
            JComponent pieIzquierda, JComponent pieDerecha, JComponent... campos) {
        GroupLayout pnlFormLayout = new GroupLayout(pnlForm);
        pnlForm.setLayout(pnlFormLayout);
        GroupLayout.ParallelGroup columna = pnlFormLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(lblTitulo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
        GroupLayout.SequentialGroup filas = pnlFormLayout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addComponent(lblTitulo)
                .addGap(20, 20, 20);
        // campos must arrive as label, input and error, and its length must be a multiple of
        // three, or campos[i + 1] or campos[i + 2] is read past the end. Login passes six
        // components, so the loop runs for i = 0 and i = 3.
        for (int i = 0; i < campos.length; i += 3) {
            // Horizontally each input prefers ancho pixels (320 in Login, 340 in LoginServer) and
            // can grow. The label and the error keep their own widths.
            columna.addComponent(campos[i])
                    .addComponent(campos[i + 1], GroupLayout.DEFAULT_SIZE, ancho, Short.MAX_VALUE)
                    .addComponent(campos[i + 2]);
            // The related gap goes only between triples, not before the first, because the title
            // already has its 20-pixel gap below.
            if (i > 0) {
                filas.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
            }
            // The input's height is fixed at 35 pixels, since its minimum and maximum are both its
            // preferred size.
            filas.addComponent(campos[i])
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(campos[i + 1], GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                    .addComponent(campos[i + 2]);
        }
        columna.addComponent(boton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
        filas.addGap(18, 18, 18)
                .addComponent(boton, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE);
        // pieDerecha is read only when pieIzquierda is non-null, so pass both or pass null for
        // both as LoginServer does. Without a footer, a 25-pixel bottom margin closes the column.
        if (pieIzquierda == null) {
            filas.addGap(25, 25, 25);
        } else {
            // The flexible gap pushes pieIzquierda to the left edge and pieDerecha to the right
            // edge of the column.
            columna.addGroup(pnlFormLayout.createSequentialGroup()
                    .addComponent(pieIzquierda)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pieDerecha));
            filas.addGap(12, 12, 12)
                    .addGroup(pnlFormLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(pieIzquierda)
                            .addComponent(pieDerecha))
                    .addGap(12, 12, 12);
        }
        // The column has 30-pixel margins on each side, so with Login's 320-pixel fields the panel
        // prefers at least 30 + 320 + 30 = 380 pixels of width.
        pnlFormLayout.setHorizontalGroup(pnlFormLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnlFormLayout.createSequentialGroup()
                        .addGap(30, 30, 30)
                        .addGroup(columna)
                        .addGap(30, 30, 30)));
        pnlFormLayout.setVerticalGroup(pnlFormLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(filas));

        // The panel fills the content pane in both directions, and pack then sizes the window to
        // the panel's preferred size.
        GroupLayout layout = new GroupLayout(ventana.getContentPane());
        ventana.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(pnlForm, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(pnlForm, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        ventana.pack();
    }
}

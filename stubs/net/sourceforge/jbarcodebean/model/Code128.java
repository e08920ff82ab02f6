// Stand-in for net.sourceforge.jbarcodebean.model.Code128 (unserved barcode library): names the
// Code 128 symbology for JBarcodeBean.setCodeType.
package net.sourceforge.jbarcodebean.model;

public class Code128 {
}

-- Base de datos de la tienda (la que nombra la sesión, por ejemplo `pos`), escrita desde el SQL
-- de models/ y controllers/. scripts/db.sh la carga una sola vez, en una base nueva.
-- El servidor corre con sql_mode no estricto: el código inserta '' en columnas de fecha y de id.

CREATE TABLE usuarios (
  id INT AUTO_INCREMENT PRIMARY KEY,
  foto LONGBLOB NULL,
  nombre VARCHAR(100) NOT NULL,
  apellido1 VARCHAR(100) NOT NULL,
  apellido2 VARCHAR(100) NULL,
  cedula VARCHAR(30) NOT NULL,
  sexo VARCHAR(20) NULL,
  telefono VARCHAR(30) NULL,
  correo VARCHAR(150) NULL,
  usuario VARCHAR(50) NOT NULL UNIQUE,
  password VARCHAR(100) NOT NULL,
  tipo VARCHAR(20) NOT NULL,
  estatus TINYINT NOT NULL DEFAULT 1,
  usuarioregistroid INT NULL,
  fecharegistro DATETIME NULL,
  usuarioeditoid INT NULL,
  fechaedito DATETIME NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE super_admin (
  id INT AUTO_INCREMENT PRIMARY KEY,
  foto LONGBLOB NULL,
  nombre VARCHAR(100) NOT NULL,
  apellido1 VARCHAR(100) NOT NULL,
  apellido2 VARCHAR(100) NULL,
  cedula VARCHAR(30) NOT NULL,
  sexo VARCHAR(20) NULL,
  telefono VARCHAR(30) NULL,
  correo VARCHAR(150) NULL,
  usuario VARCHAR(50) NOT NULL,
  password VARCHAR(100) NOT NULL,
  tipo VARCHAR(20) NOT NULL,
  estatus TINYINT NOT NULL DEFAULT 1,
  fecharegistro DATETIME NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Las claves únicas telefono, email y cedula dan los avisos de duplicado de ClientesModel.insertTabla.
CREATE TABLE clientes (
  id INT AUTO_INCREMENT PRIMARY KEY,
  foto LONGBLOB NULL,
  nombre VARCHAR(100) NOT NULL,
  apellido1 VARCHAR(100) NOT NULL,
  apellido2 VARCHAR(100) NULL,
  cedula VARCHAR(30) NOT NULL,
  sexo VARCHAR(20) NULL,
  telefono VARCHAR(30) NOT NULL,
  correo VARCHAR(150) NULL,
  password VARCHAR(100) NULL,
  estatus TINYINT NOT NULL DEFAULT 1,
  puntostotal INT NOT NULL DEFAULT 0,
  usuarioregistroid INT NULL,
  fecharegistro DATETIME NULL,
  usuarioeditoid INT NULL,
  fechaedito DATETIME NULL,
  UNIQUE KEY telefono (telefono),
  UNIQUE KEY email (correo),
  UNIQUE KEY cedula (cedula)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE proveedores (
  id INT AUTO_INCREMENT PRIMARY KEY,
  -- ProveedoresModel escribe y lee la foto como texto: la ruta del archivo.
  foto VARCHAR(255) NULL,
  nombre VARCHAR(100) NULL,
  apellido1 VARCHAR(100) NULL,
  apellido2 VARCHAR(100) NULL,
  telefono VARCHAR(30) NULL,
  correo VARCHAR(150) NULL,
  ruc VARCHAR(30) NULL,
  empresa VARCHAR(150) NULL,
  estatus TINYINT NOT NULL DEFAULT 1,
  usuarioregistroid INT NULL,
  fecharegistro DATETIME NULL,
  usuarioeditoid INT NULL,
  fechaedito DATETIME NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE productoscategoria (
  id INT AUTO_INCREMENT PRIMARY KEY,
  categoria VARCHAR(100) NOT NULL,
  estatus TINYINT NOT NULL DEFAULT 1,
  usuarioregistroid INT NULL,
  fecharegistro DATETIME NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Precios en pesos enteros. codigo_ean y peso solo los lee la sincronización con el hosting.
CREATE TABLE productos (
  id INT AUTO_INCREMENT PRIMARY KEY,
  foto LONGBLOB NULL,
  codigounicoproducto VARCHAR(50) NOT NULL UNIQUE,
  nombre VARCHAR(150) NOT NULL,
  categoriaid INT NULL,
  stockactual INT NOT NULL DEFAULT 0,
  precio BIGINT NOT NULL DEFAULT 0,
  garantia VARCHAR(20) NULL,
  descripcion VARCHAR(250) NULL,
  codigo_ean VARCHAR(50) NULL,
  peso VARCHAR(20) NULL,
  estatus TINYINT NOT NULL DEFAULT 1,
  usuarioregistroid INT NULL,
  fecharegistro DATETIME NULL,
  usuarioeditoid INT NULL,
  fechaedito DATETIME NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE qr (
  id INT AUTO_INCREMENT PRIMARY KEY,
  productoid INT NOT NULL,
  qr VARCHAR(255) NOT NULL,
  paginaweb VARCHAR(500) NULL,
  estatus TINYINT NOT NULL DEFAULT 1,
  usuarioregistroid INT NULL,
  fecharegistro DATETIME NULL,
  usuarioeditoid INT NULL,
  fechaedito DATETIME NULL,
  FOREIGN KEY (productoid) REFERENCES productos (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE almacen (
  id INT AUTO_INCREMENT PRIMARY KEY,
  nombre VARCHAR(150) NOT NULL,
  direccion VARCHAR(250) NOT NULL,
  telefono VARCHAR(30) NULL,
  nit VARCHAR(30) NOT NULL,
  estatus TINYINT NOT NULL DEFAULT 1,
  usuarioeditoid INT NULL,
  fechaedito DATETIME NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Facturas de compra en PDF (seriepdf de seis cifras con ceros a la izquierda).
CREATE TABLE pdf (
  id INT AUTO_INCREMENT PRIMARY KEY,
  proveedorid INT NOT NULL,
  almacenid INT NOT NULL,
  seriepdf VARCHAR(6) NOT NULL,
  nombrepdf VARCHAR(150) NULL,
  archivopdf LONGBLOB NULL,
  estatus TINYINT NOT NULL DEFAULT 1,
  usuarioregistroid INT NULL,
  fecharegistro DATETIME NULL,
  usuarioeditoid INT NULL,
  fechaedito DATETIME NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE kardex (
  id INT AUTO_INCREMENT PRIMARY KEY,
  productoid INT NOT NULL,
  pdfid INT NOT NULL,
  stock INT NOT NULL DEFAULT 0,
  valorunitario DECIMAL(14,2) NOT NULL DEFAULT 0,
  total DECIMAL(14,2) NOT NULL DEFAULT 0,
  estatus TINYINT NOT NULL DEFAULT 1,
  usuarioregistroid INT NULL,
  fecharegistro DATETIME NULL,
  FOREIGN KEY (productoid) REFERENCES productos (id),
  FOREIGN KEY (pdfid) REFERENCES pdf (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE estatusventas (
  id INT PRIMARY KEY,
  descripcion VARCHAR(50) NOT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE lote_confirmacion (
  id INT AUTO_INCREMENT PRIMARY KEY,
  clientesid INT NULL,
  usuarioid INT NULL,
  subtotal DECIMAL(14,2) NOT NULL DEFAULT 0,
  descuento DECIMAL(14,2) NOT NULL DEFAULT 0,
  montofinal DECIMAL(14,2) NOT NULL DEFAULT 0,
  pdf VARCHAR(500) NULL,
  fecharegistro DATETIME NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE lote_confirmacion_detalle (
  id INT AUTO_INCREMENT PRIMARY KEY,
  loteconfirmacionid INT NOT NULL,
  categoria VARCHAR(100) NULL,
  porcentaje VARCHAR(20) NULL,
  subtotal DECIMAL(14,2) NOT NULL DEFAULT 0,
  descuento DECIMAL(14,2) NOT NULL DEFAULT 0,
  montofinal DECIMAL(14,2) NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Sin clave foránea en clientesid: una venta sin cliente guarda 0 ('Clientes Varios').
CREATE TABLE ventas (
  id INT AUTO_INCREMENT PRIMARY KEY,
  serieventa VARCHAR(20) NULL,
  clientesid INT NULL,
  estatusventasid INT NOT NULL,
  usuarioatiendeid INT NULL,
  subtotal BIGINT NOT NULL DEFAULT 0,
  descuento BIGINT NOT NULL DEFAULT 0,
  monto BIGINT NOT NULL DEFAULT 0,
  metodopago VARCHAR(50) NULL,
  observaciones TEXT NULL,
  usuarioregistroid INT NULL,
  fecharegistro DATETIME NULL,
  fechamarcoporconfirmar DATETIME NULL,
  usuariomarcovendidaid INT NULL,
  fechamarcovendida DATETIME NULL,
  usuariocanceloid INT NULL,
  descripcioncancelo TEXT NULL,
  fechacancelo DATETIME NULL,
  usuarioeditoid INT NULL,
  loteconfirmacionid INT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Sin clave foránea en productoid: una venta rápida guarda 0 ('V-RÁPIDA').
CREATE TABLE detalleventas (
  id INT AUTO_INCREMENT PRIMARY KEY,
  ventaid INT NOT NULL,
  productoid INT NULL,
  cantidad INT NOT NULL DEFAULT 0,
  precio DECIMAL(14,2) NOT NULL DEFAULT 0,
  descripcion VARCHAR(250) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE ventas_pagos (
  id INT AUTO_INCREMENT PRIMARY KEY,
  ventaid INT NOT NULL,
  metodopago VARCHAR(20) NOT NULL,
  monto DECIMAL(14,2) NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE cajas (
  id INT AUTO_INCREMENT PRIMARY KEY,
  nombre VARCHAR(100) NOT NULL UNIQUE,
  estatus TINYINT NOT NULL DEFAULT 1,
  usuarioregistroid INT NULL,
  fecharegistro DATETIME NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Una caja abierta tiene estatus 1; fechaapertura es el día de apertura ('yyyy-MM-dd').
CREATE TABLE cajasdiarias (
  id INT AUTO_INCREMENT PRIMARY KEY,
  usuarioid INT NULL,
  cajaid INT NOT NULL,
  base DECIMAL(14,2) NOT NULL DEFAULT 0,
  observaciones TEXT NULL,
  fechaapertura DATE NOT NULL,
  usuarioregistroid INT NULL,
  fecharegistro DATETIME NULL,
  estatus TINYINT NOT NULL DEFAULT 1,
  descripcioncancelo TEXT NULL,
  usuariocerroid INT NULL,
  fechacerro DATETIME NULL,
  FOREIGN KEY (cajaid) REFERENCES cajas (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE estatuspuntos (
  id INT PRIMARY KEY,
  descripcion VARCHAR(50) NOT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE puntos (
  id INT AUTO_INCREMENT PRIMARY KEY,
  clientesid INT NOT NULL,
  estatuspuntosid INT NOT NULL,
  usuarioatiendeid INT NULL,
  puntos INT NOT NULL DEFAULT 0,
  puntosaredimir INT NOT NULL DEFAULT 0,
  usuarioregistroid INT NULL,
  fecharegistro DATETIME NULL,
  usuarioeditoid INT NULL,
  fechainicio DATE NULL,
  fechavencen DATE NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Parámetros del sistema: valor 1 = activo; valor_config guarda un texto adicional.
CREATE TABLE config (
  parametro VARCHAR(50) PRIMARY KEY,
  valor TINYINT NOT NULL DEFAULT 0,
  valor_config TEXT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE factura (
  id INT AUTO_INCREMENT PRIMARY KEY,
  titulo VARCHAR(250) NOT NULL,
  regimen VARCHAR(250) NULL,
  parrafo TEXT NULL,
  mensaje TEXT NULL,
  usuarioeditoid INT NULL,
  fechaedito DATETIME NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Cuenta remitente de los correos: nombre es la dirección, clave la contraseña.
CREATE TABLE correos (
  id INT AUTO_INCREMENT PRIMARY KEY,
  nombre VARCHAR(150) NOT NULL,
  clave VARCHAR(150) NOT NULL,
  estatus TINYINT NOT NULL DEFAULT 1,
  fecharegistro DATETIME NULL,
  usuarioeditoid INT NULL,
  fechaedito DATETIME NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Filas que el programa necesita para arrancar.
INSERT INTO estatusventas (id, descripcion) VALUES (1, 'Por confirmar'), (2, 'Vendida'), (3, 'Cancelada');
INSERT INTO estatuspuntos (id, descripcion) VALUES (1, 'Activos'), (2, 'Redimidos'), (3, 'Vencidos');
INSERT INTO config (parametro, valor, valor_config) VALUES ('MERCADO_LIBRE', 0, ''), ('syncPro', 0, ''), ('IMPRESORA', 0, '');
INSERT INTO almacen (id, nombre, direccion, telefono, nit, estatus) VALUES (1, 'Almacén principal', 'Sin dirección', '0000000000', '000000000-0', 1);
INSERT INTO factura (titulo, regimen, parrafo, mensaje) VALUES ('Mi Tienda', 'No responsable de IVA', 'Gracias por su compra.', 'Vuelva pronto.');
INSERT INTO correos (nombre, clave, estatus, fecharegistro) VALUES ('@gmail.com', '', 1, NOW());
-- Primer administrador (la lista de usuarios oculta el id 1). Entra con usuario admin, contraseña admin
-- (guardada como su hash, CryptoUtil.hashPassword).
INSERT INTO usuarios (id, nombre, apellido1, cedula, sexo, telefono, usuario, password, tipo, estatus, fecharegistro)
VALUES (1, 'Administrador', 'Principal', '0', 'Masculino', '0000000000', 'admin', 'qNey/RNtrVev22k7TnNoAw==:vq6zTi6uCU1lgivSi+5XU08wd/iHSwBwfy/RifyAuvY=', 'Administrador', 1, NOW());

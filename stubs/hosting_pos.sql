-- Stand-in for the hosting service's database (`hosting_pos`), whose server cannot be had.
-- scripts/db.sh loads it once into the local MariaDB, reached through config.ConexionHosting.
-- Only what the code uses: accounts and plans (UsuariosModel.getUsuarioHosting reads the plan
-- name at column 18, so `usuarios` has 17 columns) and the product sync tables
-- (ProductosController.sincronizarCategorias, ProductosModel.sincronizarProductos).

CREATE TABLE planes (
  id INT AUTO_INCREMENT PRIMARY KEY,
  nombre VARCHAR(100) NOT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Una cuenta por empresa; su id es el id de empresa de la sincronización.
CREATE TABLE usuarios (
  id INT AUTO_INCREMENT PRIMARY KEY,
  nombre VARCHAR(100) NOT NULL,
  apellidos VARCHAR(150) NULL,
  usuario VARCHAR(50) NOT NULL UNIQUE,
  password VARCHAR(100) NULL,
  numero VARCHAR(30) NULL,
  correo VARCHAR(150) NULL,
  empresa VARCHAR(150) NULL,
  nit VARCHAR(30) NULL,
  direccion VARCHAR(250) NULL,
  base_datos_pos VARCHAR(64) NOT NULL,
  plan_id INT NOT NULL,
  iniciopaquete DATE NULL,
  finpaquete DATE NULL,
  estatus TINYINT NOT NULL DEFAULT 1,
  fecharegistro DATETIME NULL,
  fechaedito DATETIME NULL,
  FOREIGN KEY (plan_id) REFERENCES planes (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE categorias (
  id INT AUTO_INCREMENT PRIMARY KEY,
  empresaid INT NOT NULL,
  nombre VARCHAR(100) NOT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE categorias_sync (
  id_empresa INT NOT NULL,
  id_origen INT NOT NULL,
  id_destino INT NOT NULL,
  PRIMARY KEY (id_empresa, id_origen)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE productos (
  id INT AUTO_INCREMENT PRIMARY KEY,
  empresaid INT NOT NULL,
  foto LONGBLOB NULL,
  codigounicoproducto VARCHAR(50) NULL,
  nombre VARCHAR(150) NULL,
  categoriaid INT NULL,
  stockactual INT NOT NULL DEFAULT 0,
  precio DOUBLE NOT NULL DEFAULT 0,
  garantia VARCHAR(20) NULL,
  estatus INT NOT NULL DEFAULT 1,
  fecharegistro DATETIME NULL,
  descripcion VARCHAR(250) NULL,
  codigo_ean VARCHAR(50) NULL,
  peso VARCHAR(20) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE productos_sync (
  id_empresa INT NOT NULL,
  id_origen INT NOT NULL,
  id_destino INT NOT NULL,
  PRIMARY KEY (id_empresa, id_origen)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- La cuenta del primer usuario de la tienda (admin), con un plan de un año desde la carga.
-- Su id es 13, la empresa que tabSincronizacion sincroniza.
INSERT INTO planes (id, nombre) VALUES (1, 'Plan Básico');
INSERT INTO usuarios (id, nombre, apellidos, usuario, numero, correo, empresa, base_datos_pos, plan_id,
                      iniciopaquete, finpaquete, estatus, fecharegistro)
VALUES (13, 'Administrador', 'Principal', 'admin', '0000000000', 'admin@localhost', 'Mi Tienda', 'pos', 1,
        CURDATE(), CURDATE() + INTERVAL 1 YEAR, 1, NOW());

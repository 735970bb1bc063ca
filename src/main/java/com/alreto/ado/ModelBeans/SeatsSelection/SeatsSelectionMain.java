package com.alreto.ado.ModelBeans.SeatsSelection;

import java.util.ArrayList;

/**
 * The seat map of a run as the server answers it: the bus (the seats a row across, and its cells),
 * the fares of each passenger type, and whether the run is exempt from IVA.
 */
public class SeatsSelectionMain {
    private Autobus autobus;
    private Boletos boletos;
    private boolean indExcepcionIVA;

    public Autobus getAutobus() {
        return autobus;
    }

    public Boletos getBoletos() {
        return boletos;
    }

    public boolean getIndExcepcionIVA() {
        return indExcepcionIVA;
    }

    /** The bus: how many rows it has and its cells, seats and aisle. */
    public static class Autobus {
        private int filas;
        private ArrayList<Estructura> estructura;

        public int getFilas() {
            return filas;
        }

        public ArrayList<Estructura> getEstructura() {
            return estructura;
        }
    }

    /** The passenger types the run sells, with their fares. */
    public static class Boletos {
        private ArrayList<Pasajero> pasajeros;

        public ArrayList<Pasajero> getPasajeros() {
            return pasajeros;
        }
    }
}

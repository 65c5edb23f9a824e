/*
 * Holds the server endpoint URLs. Each one is a PHP script name appended to BASE_URL, so changing
 * HOST_NAME moves every endpoint at once.
 */
package com.alvirix.aplikasiojek;

public class ConstantValue {
    public static final String HOST_NAME = "app-backend.example";
    /**
     * BASE_URL ends with a slash, so script names are appended without one; CEK, for example, is
     * BASE_URL followed by cek.php.
     */
    public static final String BASE_URL = "https://" + HOST_NAME + "/";
    public static final String MAIN_FOLDER = "ojek";

    public static final String ADDOJEK = BASE_URL + "addojek.php";
    public static final String CEK = BASE_URL + "cek.php";
    public static final String UPDATE = BASE_URL + "update.php";
    public static final String DELETE = BASE_URL + "delete.php";
    public static final String LOGIN = BASE_URL + "login.php";
    public static final String DISPLAY = BASE_URL + "cekpesanan.php";
    public static final String REGISTER = BASE_URL + "register.php";
    public static final String INSERT = BASE_URL + "insert_pesan.php";
}

package miberex;

import java.io.File;

/*
1)Program ze systémové proměnné (metoda getProperty(String key), klíč "user.dir") načte pracovní adresář, ověří jeho existenci a vypíše ho na výstup včetně obsahu.
2)Aplikace ověří existenci adresáře.
	Pokud existuje, vypíše jeho velikost.
	Pokud neexistuje, pokusí se ho vytvořit.
*/

public class MibeRex {
    public static void vypis() {

        //prostredi -> pracovni adresar("user.dir")
        String zvoleny_adresar = System.getProperty("user.dir");
        System.out.println("Zvolený adresář: "+zvoleny_adresar);

        // user.dir is the directory the JVM was started from, not where the class file lies.
        File adresar=new File(zvoleny_adresar);

        //kontrola existence adresare + vypis obsahu
        if(adresar.exists()){
            System.out.println("Zvolený adresář "+adresar+" existuje");
            // list returns bare entry names, not full paths, in no guaranteed order.
            String[] soubory = adresar.list();
            for(int i=0;i<soubory.length;i++){
                System.out.println(soubory[i]);
            }
        }
        else{
            System.out.println("Zvolený adresář "+zvoleny_adresar+" neexistuje");
        }
    }
    public static void kontrola_existence() {

            // On Windows this gives "H:\TMP\Test"; on other systems "H:" is just the first name of
            // a relative path.
            String kontrolovany_adresar="H:"+File.separator+"TMP"+File.separator+"Test";
            System.out.println("Zvolený adresář: "+kontrolovany_adresar);
            File adresar=new File(kontrolovany_adresar);

                if(adresar.exists()==true){
                    System.out.println("Zvolený adresář "+adresar+" existuje");
                    System.out.println(velikost_adresare(adresar));
                }
                else{
                    System.out.println("Zvolený adresář "+adresar+" neexistuje");
                    //pokus o vytvoreni, vysledek se overi novou kontrolou existence
                    adresar.mkdir();
                        if(adresar.exists()==true){
                            System.out.println("Zvolený adresář "+adresar+" vytvořen");
                        }
                        else{
                            System.out.println("Chyba! Zvolený adresář "+adresar+" nevytvořen");
                             }
                }
    }

    //velikost adresare = soucet velikosti souboru v nem, vcetne podadresaru
    private static long velikost_adresare(File soubor) {
        File[] obsah = soubor.listFiles();
        if(obsah==null){
            return soubor.length();
        }
        long soucet = 0;
        for(int i=0;i<obsah.length;i++){
            soucet += velikost_adresare(obsah[i]);
        }
        return soucet;
    }

    public static void main(String[] args) {
        System.out.println("Úkol 1");
        vypis();
        System.out.println("\n");
        System.out.println("Úkol 2");
        kontrola_existence();
        System.out.println("\n");
    }
    
}

package oracle.retail.stores.datafilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs each SQL dialect program of this package on a small generic script and reads what it writes.
 */
public class DataFiltersTest
{
    /** The primary key statement of the script. */
    private static final String PK = "ALTER TABLE CO_TND ADD CONSTRAINT PK_CO_TND PRIMARY KEY (ID_TND);";

    /** The foreign key statement of the script. */
    private static final String FK = "ALTER TABLE CO_ITM ADD FOREIGN KEY (ID_TND) REFERENCES CO_TND (ID_TND);";

    /** The index statement of the script. */
    private static final String IX = "CREATE INDEX IX_TND ON CO_TND (NM_TND);";

    /** A generic script holding the constructs that the dialect filters convert. */
    private static final String SCRIPT = String.join("\n",
            "DROP TABLE CO_TND;",
            "CREATE TABLE CO_TND",
            "(",
            "    ID_TND INTEGER AUTO_INCREMENT,",
            "    NM_TND VARCHAR(40) NOT NULL,",
            "    NM_UP VARCHAR(40) generated always as (UPPER(NM_TND)),",
            "    DE_TND LONG VARCHAR,",
            "    IMG BLOB DEFAULTBLOB,",
            "    AM BIGINT,",
            "    TS_CRT TIMESTAMP DEFAULT NOW(*) NOT NULL,",
            "    DC_OPN DATETIME -- opened",
            ");", PK, FK, IX,
            "INSERT INTO CO_TND VALUES (1, TIMESTAMP('2020-01-02 03:04:05.000'), DATE_TIME_FROM_NOW+3, LASTSUNDAY-1,"
                    + " LASTSUNDAY, '2020-01-02');",
            "INSERT INTO CO_DT VALUES (DATE('2020-01-02'), TIME('03:04:05'), NOW(*));",
            "SELECT CONCAT(A, B) FROM T;",
            "CREATE SEQUENCE S_TND START WITH 1 INCREMENT BY 1;") + "\n";

    /** Folder for the scripts and the files the programs write. */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Days back to the latest Sunday, as the filters count them today. */
    private final int sunday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;

    /** The date DATE_TIME_FROM_NOW+3 stands for. */
    private final String inThreeDays;

    /** A program's main method. */
    private interface MainIfc
    {
        /** Runs the program with the given arguments. */
        void main(String[] args) throws Exception;
    }

    /** Computes the dates that the filters derive from the present time. */
    public DataFiltersTest()
    {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 3);
        inThreeDays = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    /** Runs a main on the given standard input, fails if it wrote to standard error, and returns its output lines. */
    private static List<String> run(MainIfc main, String input, String... args) throws Exception
    {
        InputStream in = System.in;
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
        ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
        try
        {
            System.setIn(new ByteArrayInputStream(input.getBytes()));
            System.setOut(new PrintStream(outBytes, true));
            System.setErr(new PrintStream(errBytes, true));
            main.main(args);
        }
        finally
        {
            System.setIn(in);
            System.setOut(out);
            System.setErr(err);
        }
        assertEquals("", errBytes.toString());
        return Arrays.asList(outBytes.toString().split("\\R"));
    }

    /** Returns the path of a file in the folder. */
    private String path(String name)
    {
        return new File(folder.getRoot(), name).getPath();
    }

    /** Writes a file in the folder and returns its path. */
    private String file(String name, String text) throws Exception
    {
        Files.write(new File(path(name)).toPath(), text.getBytes());
        return path(name);
    }

    /** Reads the lines of a file in the folder. */
    private List<String> read(String name) throws Exception
    {
        return Files.readAllLines(new File(path(name)).toPath(), Charset.defaultCharset());
    }

    /** Runs a filter main as "in out" on the script and returns the lines it wrote to out. */
    private List<String> convert(MainIfc main) throws Exception
    {
        run(main, "", file("in.sql", SCRIPT), path("out.sql"));
        return read("out.sql");
    }

    /** Fails unless each expected line is among the lines; #T# stands for a time of day and #*# for any text. */
    private static void assertLines(List<String> lines, String... expected)
    {
        for (String line : expected)
        {
            String regex = Pattern.quote(line).replace("#T#", "\\E\\d\\d:\\d\\d:\\d\\d(\\.\\d{3})?\\Q")
                    .replace("#*#", "\\E.*\\Q");
            assertTrue(line + " not in " + lines, lines.stream().anyMatch(l -> l.matches(regex)));
        }
    }

    /** DataFilter strips the literal wrappers, DEFAULTBLOB and AUTO_INCREMENT, one line out per line in. */
    @Test
    public void dataFilterConvertsStandardInput() throws Exception
    {
        List<String> out = run(DataFilter::main, SCRIPT);
        assertEquals(SCRIPT.split("\n").length, out.size());
        assertLines(out, "    ID_TND INTEGER,", "    IMG BLOB ,",
                "INSERT INTO CO_TND VALUES (1, '2020-01-02 03:04:05.000', '" + inThreeDays
                        + " #T#', LASTSUNDAY-1, LASTSUNDAY, '2020-01-02');",
                "INSERT INTO CO_DT VALUES ('2020-01-02', '03:04:05', NOW(*));");
    }

    /** DataFilter takes a day count that is the last value, before a ")", as it takes one before a comma. */
    @Test
    public void dataFilterTakesDayCountBeforeParenthesis() throws Exception
    {
        assertLines(run(DataFilter::main, "INSERT INTO CO_DT VALUES (DATE_TIME_FROM_NOW+3);\n"),
                "INSERT INTO CO_DT VALUES ('" + inThreeDays + " #T#');");
    }

    /** OracleDataFilter with only in and out writes the Oracle script, the keys last, and no error. */
    @Test
    public void oracleFilterWritesFileWithoutEncoding() throws Exception
    {
        List<String> out = convert(OracleDataFilter::main);
        assertEquals("DROP TABLE CO_TND CASCADE CONSTRAINTS PURGE;", out.get(0));
        String sundays = "TO_DATE(TO_CHAR(CURRENT_DATE - %d, 'YYYY-MM-DD'), 'YYYY-MM-DD')";
        assertLines(out, "    ID_TND INTEGER,", "    NM_TND VARCHAR2(40) NOT NULL,", "    DE_TND VARCHAR2(4000),",
                "    IMG BLOB DEFAULT empty_blob(),", "    AM NUMERIC,", "    TS_CRT TIMESTAMP(9) DEFAULT SYSDATE NOT NULL,",
                "    DC_OPN TIMESTAMP(9) -- opened",
                "INSERT INTO CO_TND VALUES (1, TO_DATE('2020-01-02 03:04:05', 'YYYY-MM-DD HH24:MI:SS'), TO_DATE('"
                        + inThreeDays + " #T#', 'YYYY-MM-DD HH24:MI:SS'), " + String.format(sundays, sunday + 7) + ", "
                        + String.format(sundays, sunday) + ", '2020-01-02');",
                "INSERT INTO CO_DT VALUES (TO_DATE('2020-01-02', 'YYYY-MM-DD'), TO_DATE('03:04:05', 'HH24:MI:SS'), SYSDATE);");
        assertEquals(Arrays.asList(PK, FK, IX), out.subList(out.size() - 3, out.size()));
    }

    /** Returns a main that writes its standard error into err instead. */
    private static MainIfc errTo(ByteArrayOutputStream err, MainIfc main)
    {
        return args ->
        {
            PrintStream old = System.err;
            System.setErr(new PrintStream(err, true));
            try
            {
                main.main(args);
            }
            finally
            {
                System.setErr(old);
            }
        };
    }

    /** OracleDataFilter keeps an ALTER TABLE of no known kind in place, and names it on standard error, not in the script. */
    @Test
    public void oracleFilterKeepsOtherAlterTable() throws Exception
    {
        String alter = "ALTER TABLE CO_TND ALTER COLUMN ID_TND SET DEFAULT 0;";
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        assertEquals(Arrays.asList(alter, PK), run(errTo(err, OracleDataFilter::main), alter + "\n" + PK + "\n"));
        assertEquals("+++THIS WASN'T CAUGHT!!!: " + alter + System.lineSeparator(), err.toString());
    }

    /** MySQLDataFilter writes the MySQL script with day intervals and the trigger file of the generated column. */
    @Test
    public void mySqlFilterWritesScriptAndTriggers() throws Exception
    {
        List<String> out = convert(MySQLDataFilter::main);
        assertEquals(Arrays.asList("SET FOREIGN_KEY_CHECKS=0;", "DROP TABLE if exists CO_TND;", "SET FOREIGN_KEY_CHECKS=1;"),
                out.subList(0, 3));
        assertLines(out, "ID_TND INTEGER AUTO_INCREMENT,", "NM_UP VARCHAR(40) ,", "DE_TND TEXT,", "IMG MEDIUMBLOB ,",
                "TS_CRT DATETIME DEFAULT '1970-01-01 01:00:00' NOT NULL,", ") ENGINE=InnoDB;",
                "INSERT INTO CO_TND VALUES (1, '2020-01-02 03:04:05.000', DATE_ADD(NOW(), INTERVAL +3 DAY), CURRENT_DATE"
                        + " - INTERVAL " + (sunday + 7) + " DAY, CURRENT_DATE - INTERVAL " + sunday + " DAY, '2020-01-02');",
                "INSERT INTO CO_DT VALUES ('2020-01-02', TIME('03:04:05'), CURRENT_TIMESTAMP);",
                "INSERT INTO ORPOS_SEQUENCE VALUES (CONCAT(DATABASE(),'.','S_TND'),1,1);");
        assertEquals(Arrays.asList(PK, FK, IX, "COMMIT;"), out.subList(out.size() - 4, out.size()));
        assertLines(read("outGeneratedTriggers.sql"), "create trigger  CO_TND_trigger_insert before insert on  CO_TND",
                "set NEW.NM_UP = UPPER(NEW.NM_TND);");
    }

    /** MySQLDataFilter drops a default of now whose line ends in a word holding NOT, and takes a day count before ")". */
    @Test(timeout = 10000)
    public void mySqlFilterConvertsDefaultNowAndLastDayCount() throws Exception
    {
        assertLines(run(MySQLDataFilter::main, "CREATE TABLE CO_DT\n(\n    TS_UPD TIMESTAMP DEFAULT NOW(*) -- NOTE\n);\n"
                + "INSERT INTO CO_DT VALUES (DATE_TIME_FROM_NOW+3);\n"), "TS_UPD DATETIME -- NOTE",
                "INSERT INTO CO_DT VALUES (DATE_ADD(NOW(), INTERVAL +3 DAY));");
    }

    /** PostgresqlDataFilter writes the PostgreSQL types and literals, the keys last, and the CONCAT warning to standard error. */
    @Test
    public void postgresqlFilterWritesFile() throws Exception
    {
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        List<String> out = convert(errTo(err, PostgresqlDataFilter::main));
        assertEquals(String.join(System.lineSeparator(), "SELECT CONCAT(A, B) FROM T;", "CONCAT not properly handled yet!", ""),
                err.toString());
        assertEquals("DROP TABLE CO_TND CASCADE;", out.get(0));
        assertLines(out, "    ID_TND INTEGER,", "    DE_TND TEXT,", "    IMG BYTEA ,",
                "    TS_CRT TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL,",
                "INSERT INTO CO_TND VALUES (1, TIMESTAMP '2020-01-02 03:04:05.000' ,#*#");
        assertEquals(Arrays.asList(PK, FK, IX), out.subList(out.size() - 3, out.size()));
    }

    /** PostgresqlDataFilter on standard input writes the script alone to standard output. */
    @Test
    public void postgresqlFilterWritesStandardOutput() throws Exception
    {
        List<String> out = run(errTo(new ByteArrayOutputStream(), PostgresqlDataFilter::main), SCRIPT);
        assertEquals("DROP TABLE CO_TND CASCADE;", out.get(0));
        assertEquals(Arrays.asList(PK, FK, IX), out.subList(out.size() - 3, out.size()));
    }

    /** SqlServerDataFilter drops the foreign key before the tables and keeps every table beside a named primary key. */
    @Test
    public void sqlServerFilterWritesFile() throws Exception
    {
        List<String> out = convert(SqlServerDataFilter::main);
        assertEquals("DROP FUNCTION CONCAT;", out.get(0));
        assertEquals(Arrays.asList("ALTER TABLE CO_ITM DROP CONSTRAINT FK__CO_ITM__ID_TND__CO_TND ;", "DROP TABLE CO_TND;",
                "CREATE TABLE CO_TND"), out.subList(8, 11));
        assertLines(out, "    ID_TND INTEGER,", "    DE_TND TEXT,", "    IMG IMAGE ,",
                "    TS_CRT DATETIME DEFAULT CURRENT_TIMESTAMP NOT NULL,", "    DC_OPN DATETIME ",
                "INSERT INTO CO_TND VALUES (1, '2020-01-02 03:04:05.000',#*#",
                "INSERT INTO CO_DT VALUES ('2020-01-02', TIME('03:04:05'), CURRENT_TIMESTAMP);",
                "SELECT DBO.CONCAT(A, B) FROM T;", PK,
                "ALTER TABLE CO_ITM ADD CONSTRAINT FK__CO_ITM__ID_TND__CO_TND FOREIGN KEY (ID_TND) REFERENCES CO_TND (ID_TND);");
    }

    /** SqlServerDataFilter keeps every statement when the constraint drop pass fails on a line. */
    @Test
    public void sqlServerFilterKeepsStatementsWhenDropPassFails() throws Exception
    {
        String comment = "'FOREIGN KEY to CO_ITM, see ADD CONSTRAINT'";
        List<String> out = run(errTo(new ByteArrayOutputStream(), SqlServerDataFilter::main),
                "DROP TABLE CO_TND;\nCOMMENT ON COLUMN CO_TND.ID_TND IS " + comment + ";\n" + PK + "\n");
        assertEquals(Arrays.asList("DROP TABLE CO_TND;", "exec sp_addextendedproperty 'MS_Description', " + comment
                + ", 'user', 'dbo', 'table', 'CO_TND', 'column', 'ID_TND';", PK), out.subList(8, out.size()));
    }

    /** SqlServerDataFilter cuts a trailing comment but keeps a "--" inside a literal. */
    @Test
    public void sqlServerFilterKeepsDashesInLiterals() throws Exception
    {
        String insert = "INSERT INTO CO_TND VALUES (1, 'a -- b'); ";
        assertLines(run(errTo(new ByteArrayOutputStream(), SqlServerDataFilter::main), insert + "-- note\n"), insert);
    }

    /** Db2DataFilter gives the same Db2 script from standard input and from a file with an encoding. */
    @Test
    public void db2FilterConvertsStandardInputAndFile() throws Exception
    {
        List<String> stdout = run(Db2DataFilter::main, SCRIPT);
        run(Db2DataFilter::main, "", file("in.sql", SCRIPT), path("out.sql"), "UTF-8");
        for (List<String> out : Arrays.asList(stdout, read("out.sql")))
        {
            assertLines(out, "    ID_TND INTEGER GENERATED BY DEFAULT AS IDENTITY,", "    IMG BLOB(1000M) ,",
                    "    TS_CRT TIMESTAMP DEFAULT CURRENT TIMESTAMP NOT NULL,", "    DC_OPN TIMESTAMP ",
                    "INSERT INTO CO_TND VALUES (1, TIMESTAMP('2020-01-02 03:04:05.000'), TIMESTAMP('" + inThreeDays
                            + " #T#'), CURRENT DATE - " + (sunday + 7) + " DAYS, CURRENT DATE - " + sunday
                            + " DAYS, '2020-01-02');",
                    "INSERT INTO CO_DT VALUES (DATE('2020-01-02'), TIME('03:04:05'), CURRENT TIMESTAMP);",
                    "SELECT CONCAT(VALUE(A,''), VALUE( B,'')) FROM T;");
            assertEquals(Arrays.asList(IX, PK, FK), out.subList(out.size() - 3, out.size()));
        }
    }

    /** Db2DataFilter adds COLUMN only after the word ADD, keeps "--" in literals and converts CONCAT amid other columns. */
    @Test
    public void db2FilterKeepsNamesLiteralsAndColumns() throws Exception
    {
        assertLines(run(Db2DataFilter::main, String.join("\n", "ALTER TABLE CO_ADDRESS ADD PADDING_CD CHAR(1);",
                "ALTER TABLE CO_ADDRESS MODIFY A1 VARCHAR(80);", "ALTER TABLE CO_ADDRESS ADD CONSTRAINT UQ_ADR UNIQUE (A1);",
                "INSERT INTO CO_ADDRESS VALUES (1, 'a -- b'); -- note", "SELECT ID, CONCAT(A1, A1) FROM T;",
                "SELECT CONCAT(A1, 'X', A1), ID FROM T;")),
                "ALTER TABLE CO_ADDRESS ADD COLUMN PADDING_CD CHAR(1);", "ALTER TABLE CO_ADDRESS ALTER COLUMN A1 SET DATA TYPE VARCHAR(80);",
                "ALTER TABLE CO_ADDRESS ADD CONSTRAINT UQ_ADR UNIQUE (A1);", "INSERT INTO CO_ADDRESS VALUES (1, 'a -- b'); ",
                "SELECT ID, CONCAT(VALUE(A1,''), VALUE( A1,'')) FROM T;",
                "SELECT CONCAT(VALUE(A1,''), VALUE( 'X',''), VALUE( A1,'')), ID FROM T;");
    }

    /** Db2DataFilter and DerbyDataFilter go on past a line they cannot convert. */
    @Test
    public void filtersKeepLinesAfterAFailingLine() throws Exception
    {
        String script = "SELECT LASTSUNDAY-\nSELECT 1;\n";
        ByteArrayOutputStream db2 = new ByteArrayOutputStream();
        new Db2DataFilter().filter(new ByteArrayInputStream(script.getBytes()), db2, null);
        ByteArrayOutputStream derby = new ByteArrayOutputStream();
        new DerbyDataFilter().filter(new ByteArrayInputStream(script.getBytes()), derby, new ByteArrayOutputStream(), null);
        assertLines(Arrays.asList(db2.toString().split("\\R")), "SELECT 1;");
        assertLines(Arrays.asList(derby.toString().split("\\R")), "SELECT 1;");
    }

    /** DerbyDataFilter splits schema and keys into two files; with only two files named the keys go to standard output. */
    @Test
    public void derbyFilterWritesSchemaAndKeys() throws Exception
    {
        run(DerbyDataFilter::main, "", file("in.sql", SCRIPT), path("schema.sql"), path("keys.sql"));
        List<String> schema = read("schema.sql");
        assertLines(schema, "    ID_TND INTEGER GENERATED BY DEFAULT AS IDENTITY,", "    IMG BLOB(1000M) ,",
                "    TS_CRT TIMESTAMP DEFAULT CURRENT TIMESTAMP NOT NULL,", "    DC_OPN TIMESTAMP ",
                "INSERT INTO CO_TND VALUES (1,#*#, CURRENT DATE - " + (sunday + 7) + " DAYS, CURRENT DATE - " + sunday
                        + " DAYS, '2020-01-02');",
                "SELECT CONCAT(VALUE(A,''), VALUE( B,'')) FROM T;");
        assertTrue(schema.stream().noneMatch(l -> l.startsWith("ALTER") || l.startsWith("CREATE INDEX")));
        assertEquals(Arrays.asList(IX, PK, FK), read("keys.sql"));
        List<String> keys = run(DerbyDataFilter::main, "", path("in.sql"), path("one.sql"));
        assertEquals(Arrays.asList(IX, PK, FK), keys.subList(keys.size() - 3, keys.size()));
        assertEquals(schema, read("one.sql"));
    }

    /** DerbyDataFilter keeps "--" in literals and converts CONCAT amid other columns. */
    @Test
    public void derbyFilterKeepsLiteralsAndColumns() throws Exception
    {
        run(DerbyDataFilter::main, "", file("in.sql", "INSERT INTO T VALUES (1, 'a -- b'); -- note\n"
                + "SELECT ID, CONCAT(A1, A1) FROM T;\nSELECT CONCAT(A1, 'X', A1), ID FROM T;\n"), path("schema.sql"), path("keys.sql"));
        assertEquals(Arrays.asList("INSERT INTO T VALUES (1, 'a -- b'); ", "SELECT ID, CONCAT(VALUE(A1,''), VALUE( A1,'')) FROM T;",
                "SELECT CONCAT(VALUE(A1,''), VALUE( 'X',''), VALUE( A1,'')), ID FROM T;"), read("schema.sql"));
    }

    /** Runs CreateGrantPermissionsAndSynonymSQL with one operation and returns the lines it wrote. */
    private List<String> grant(String input, String operation, String vendor) throws Exception
    {
        run(CreateGrantPermissionsAndSynonymSQL::main, "", input, path("out.sql"), "UTF-8", operation, "RSTACC", "RSTDBA",
                vendor);
        return read("out.sql");
    }

    /** CreateGrantPermissionsAndSynonymSQL turns DROP statements into grants and synonyms, procedures without their ";". */
    @Test
    public void grantProgramWritesGrantsAndSynonyms() throws Exception
    {
        String drops = file("drop.sql", "DROP TABLE CO_TND CASCADE CONSTRAINTS PURGE;\nDROP VIEW VW_TND;\nDROP SEQUENCE S_TND;\n");
        String procs = file("proc.sql", "DROP PROCEDURE P_PURGE;\nCREATE OR REPLACE PROCEDURE P_LOAD (A IN INT)\n");
        assertEquals(Arrays.asList(String.format("GRANT SELECT, INSERT, UPDATE, DELETE ON %-30s TO RSTACC;", "CO_TND"),
                String.format("GRANT SELECT ON %-30s TO RSTACC;", "VW_TND")), grant(drops, "GRANT_PERMISSIONS", "ORACLE"));
        assertEquals(Arrays.asList(String.format("GRANT USAGE ON SEQUENCE %-30s TO RSTACC;", "S_TND")),
                grant(drops, "GRANT_SEQUENCE_PERMISSIONS", "IBM"));
        assertEquals(Arrays.asList("DROP SYNONYM  CO_TND;", String.format("CREATE SYNONYM  %-30s FOR  RSTDBA.CO_TND;", "CO_TND"),
                "DROP SYNONYM  VW_TND;", String.format("CREATE SYNONYM  %-30s FOR  RSTDBA.VW_TND;", "VW_TND")),
                grant(drops, "CREATE_SYNONYM", "ORACLE"));
        assertEquals(Arrays.asList(String.format("GRANT execute ON PROCEDURE %-30s TO RSTACC;", "P_PURGE"),
                String.format("GRANT execute ON PROCEDURE %-30s TO RSTACC;", "P_LOAD")), grant(procs, "GRANT_PROC_PERM", "IBM"));
    }

    /** CreateGrantPermissionsAndSynonymSQL reads the kind after DROP in lower case and not from the object name. */
    @Test
    public void grantProgramReadsKindOfLowerCaseDrops() throws Exception
    {
        String drops = file("drop.sql", "drop table Foo cascade constraints purge;\ndrop view VW_TABLES;\ndrop sequence S_TND;\n"
                + "DROP TABLE CO_SEQUENCE_LOG;\n");
        assertEquals(Arrays.asList(String.format("GRANT SELECT, INSERT, UPDATE, DELETE ON %-30s TO RSTACC;", "FOO"),
                String.format("GRANT SELECT ON %-30s TO RSTACC;", "VW_TABLES"),
                String.format("GRANT SELECT, INSERT, UPDATE, DELETE ON %-30s TO RSTACC;", "CO_SEQUENCE_LOG")),
                grant(drops, "GRANT_PERMISSIONS", "ORACLE"));
        assertEquals(Arrays.asList(String.format("GRANT SELECT ON %-30s TO RSTACC;", "S_TND")),
                grant(drops, "GRANT_SEQUENCE_PERMISSIONS", "ORACLE"));
    }

    /** AddTableConfiguration puts tables in the table tablespace and keys and indexes in the index tablespace. */
    @Test
    public void tableConfigurationAddsTablespaces() throws Exception
    {
        run(AddTableConfiguration::main, "", file("in.sql", "CREATE TABLE CO_TND\n(\n    ID_TND INTEGER,\n    NM CHAR(1));\n"
                + PK + "\n" + IX + "\n"), path("out.sql"), "UTF-8", "TS_DATA", "TS_IDX");
        assertEquals(Arrays.asList("CREATE TABLE CO_TND", "(", "ID_TND INTEGER,", "NM CHAR(1)) TABLESPACE TS_DATA;",
                PK.replace(";", " USING INDEX TABLESPACE TS_IDX;"), IX.replace(";", " TABLESPACE TS_IDX;")), read("out.sql"));
    }

    /** AddTableConfiguration puts a one-line table in its tablespace and gives a foreign key no index tablespace. */
    @Test
    public void tableConfigurationTakesOneLineTablesAndForeignKeys() throws Exception
    {
        String fk = "ALTER TABLE T2 ADD CONSTRAINT FK_T2 FOREIGN KEY (B) REFERENCES T1 (A);";
        run(AddTableConfiguration::main, "", file("in.sql", "CREATE TABLE T1 (A INTEGER);\n" + fk + "\nCREATE TABLE T2\n(\nB INTEGER\n);\n"),
                path("out.sql"), "UTF-8", "TS_DATA", "TS_IDX");
        assertEquals(Arrays.asList("CREATE TABLE T1 (A INTEGER) TABLESPACE TS_DATA;", fk, "CREATE TABLE T2", "(", "B INTEGER",
                ") TABLESPACE TS_DATA;"), read("out.sql"));
    }
}

package d0;

/** The config KeyStoreCipher kind 6 is built from. */
public class g {
}

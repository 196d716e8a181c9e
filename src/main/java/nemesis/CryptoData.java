package nemesis;

/** How a track's samples are encrypted: the mode, the key id and the encrypted/clear block pattern. */
public final class CryptoData {
    public final int cryptoMode;
    public final int encryptedBlocks;
    public final int clearBlocks;
    public final byte[] encryptionKey;

    public CryptoData(int cryptoMode, int encryptedBlocks, int clearBlocks, byte[] encryptionKey) {
        this.cryptoMode = cryptoMode;
        this.encryptedBlocks = encryptedBlocks;
        this.clearBlocks = clearBlocks;
        this.encryptionKey = encryptionKey;
    }
}

package nemesis;

public final class CryptoData {
    public CryptoData(int cryptoMode, int encryptedBlocks, int clearBlocks, byte[] encryptionKey) {
    }
}

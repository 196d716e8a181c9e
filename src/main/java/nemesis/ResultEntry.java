package nemesis;

/** One row of a result list: position, player id, score and name. */
public final class ResultEntry {
    public final int rank;
    public final int id;
    public final int score;
    public final String name;

    public ResultEntry(int rank, int id, int score, String name) {
        this.rank = rank;
        this.id = id;
        this.score = score;
        this.name = name;
    }
}

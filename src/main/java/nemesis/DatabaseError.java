package nemesis;

/** An error the database server answered: its status and reason. */
public final class DatabaseError {
    public final String status;
    public final String message;

    public DatabaseError(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public static DatabaseError fromStatus(String status, String reason) {
        return new DatabaseError(status, reason);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}

package nemesis;

/** A contact of the phone: name and number. */
public final class Contact {
    public final String name;
    public final String number;

    public Contact(String name, String number) {
        this.name = name;
        this.number = number;
    }
}

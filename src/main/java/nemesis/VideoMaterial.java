package nemesis;

/** A video the engine shows on a material: the engine starts, pauses, resumes and stops it. */
public interface VideoMaterial {
    void start();

    void resume();

    void pause();

    void stop();
}

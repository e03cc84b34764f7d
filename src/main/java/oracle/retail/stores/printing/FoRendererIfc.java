package oracle.retail.stores.printing;

/**
 * Interface for rendering pdf/image content from Fo to a given output like file system, null stream etc
 */
public interface FoRendererIfc
{

    /**
     * render content
     * 
     * @throws FopRendererException Unrecoverable Renderer Exception
     */
    public void render() throws FopRendererException;

}

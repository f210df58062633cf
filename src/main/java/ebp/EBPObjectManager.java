package ebp;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * A single shared instance, created on the first getInstance call.
 */
public class EBPObjectManager extends EBPObject {
	private static EBPObjectManager _instance = null;
	private Project project;
	
	// static getInstance
    public static EBPObjectManager getInstance() {
        if (_instance == null) {
            _instance = new EBPObjectManager();
        }
        return _instance;
    }

	private EBPObjectManager() {

    }  
	
	public void parseEBPFile(Document doc) {
		// Takes the document's root element as the project, past a doctype or comment before it.
		final Node root = doc.getDocumentElement();	// project
		project = new Project(root);
	}
	
	public Project getProject() {
		return project;
	}
	
	@Override
	public void destroy() {
		// After destroy, getProject returns null until parseEBPFile runs again.
		if(project != null) {
			project.destroy();
			project = null;
		}
	}
}
